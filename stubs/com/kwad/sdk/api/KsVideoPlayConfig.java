package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK, which no registry serves: how a video is played. */
public class KsVideoPlayConfig {
    public final boolean landscape;

    private KsVideoPlayConfig(Builder builder) {
        landscape = builder.landscape;
    }

    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        private boolean landscape;

        public Builder showLandscape(boolean landscape) {
            this.landscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
