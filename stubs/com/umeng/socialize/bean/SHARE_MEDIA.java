package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platforms (not served): the platforms that the code names. */
public enum SHARE_MEDIA {
    WEIXIN
}
