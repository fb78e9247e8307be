package com.qq.e.ads.rewardvideo;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the user and data that a reward is checked for on the server. */
public class ServerSideVerificationOptions {
    public final String userId;
    public final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        userId = builder.userId;
        customData = builder.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
