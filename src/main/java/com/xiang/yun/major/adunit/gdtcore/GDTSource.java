package com.xiang.yun.major.adunit.gdtcore;

import unnamed.AdConfig;
import unnamed.StringDecoder;

/** The GDT (Tencent) network as a source of ads: its type and the app id that its server-side bids name. */
public class GDTSource extends AdConfig {
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
