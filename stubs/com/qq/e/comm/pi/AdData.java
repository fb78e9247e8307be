package com.qq.e.comm.pi;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves:  the data of a loaded ad. */
public interface AdData {
    int getECPM();

    String getECPMLevel();
}
