package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: its constants. */
public interface TTAdConstant {
    /** The scene that a video is shown in. */
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
