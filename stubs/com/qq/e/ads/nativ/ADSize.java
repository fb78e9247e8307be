package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent ad network) SDK, which no registry serves:  the size of a native express ad. */
public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
