package com.qq.e.comm.managers;

import java.util.Map;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves:  its manager, which gives the bidding fields of a request. */
public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        /** The buyer id of a server-side bid: none without the SDK. */
        public String getBuyerId(Map<String, Object> params) {
            return "";
        }

        /** The SDK's information for a server-side bid on the slot: none without the SDK. */
        public String getSDKInfo(String posId) {
            return "";
        }
    }
}
