package com.qq.e.comm.managers.status;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves:  its version. */
public class SDKStatus {
    public static int getPluginVersion() {
        return 0;
    }
}
