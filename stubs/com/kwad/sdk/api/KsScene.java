package com.kwad.sdk.api;

import java.util.Map;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: the request for the ads of one slot. */
public class KsScene {
    public final long posId;
    public final String bidResponse;
    public final Map<String, String> rewardCallbackExtraData;

    private KsScene(Builder builder) {
        posId = builder.posId;
        bidResponse = builder.bidResponse;
        rewardCallbackExtraData = builder.rewardCallbackExtraData;
    }

    public static class Builder {
        private final long posId;
        private String bidResponse;
        private Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            rewardCallbackExtraData = data;
            return this;
        }

        /** The bid response that a server-side bid won, to load that ad. */
        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
