package com.xiang.yun.major.adcore.ad.loader.config;

/** The keys of one ad network (platform) that the server gives, and its bidding type. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
