package com.xiang.yun.common.base.common.ad;

import java.io.Serializable;

/** Where an ad is shown: the ad's source and its position. */
public class XYAdPath implements Serializable {
    private final String source;
    private final String position;

    public XYAdPath(String source, String position) {
        this.source = source;
        this.position = position;
    }

    public String getSource() {
        return source;
    }

    public String getPosition() {
        return position;
    }
}
