package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Baidu Mobads SDK, which no registry serves: the extra fields of a request. */
public class RequestParameters {
    public final Map<String, String> custExt;

    private RequestParameters(Builder builder) {
        custExt = builder.custExt;
    }

    public static class Builder {
        private final Map<String, String> custExt = new HashMap<>();

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        /** The width of the ad's view: a request field that this stand-in does not use. */
        public Builder setWidth(int width) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
