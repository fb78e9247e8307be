package com.xiang.yun.common.base.common.ad;

/** A request for the ad of one ad position. */
public class XYAdRequest {
    private final String adPosId;

    public XYAdRequest(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    /** The key that the request's loaded ad is kept under: its position. */
    public String getAdKey() {
        return adPosId;
    }
}
