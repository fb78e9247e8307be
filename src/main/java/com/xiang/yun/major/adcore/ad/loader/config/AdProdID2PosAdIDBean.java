package com.xiang.yun.major.adcore.ad.loader.config;

/** The ad position that stands for a product's position id. */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
