package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the request for the ads of one slot. */
public class AdSlot {
    public final String codeId;
    public final int adCount;
    public final String bidAdm;
    public final int imageWidth;
    public final int imageHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        adCount = builder.adCount;
        bidAdm = builder.bidAdm;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private String bidAdm;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        /** The slot that leads the request (its prime RIT) and this load's place in it. */
        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        /** The bid response that a server-side bid won, to load that ad. */
        public Builder withBid(String adm) {
            bidAdm = adm;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
