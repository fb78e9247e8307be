package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/**
 * Stand-in for the UROI ad-stats SDK's enums, which are not served: the ad operations, ad networks and
 * price kinds that the SDK's ad reports name.
 */
public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum Operate {
        ad_show,
        ad_click
    }

    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }

    public enum UnionType {
        waterfall_target,
        unknown_price
    }
}
