package com.xiang.yun.major.adcore.global;

/** The kind of ad that a source delivers. */
public enum AdSourceType {
    SPLASH, FEED, BANNER, INTERACTION, REWARD_VIDEO, FULL_VIDEO, OTHER
}
