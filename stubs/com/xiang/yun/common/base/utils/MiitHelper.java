package com.xiang.yun.common.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the OAID helper over the phone makers' id service (MSA), which is not served and is not on
 * this device. It answers through the caller's callback: the device's id service is missing, so the
 * request fails with the "not supported" code.
 */
public class MiitHelper {
    /** The code of a device without the id service. */
    public static final int CODE_NOT_SUPPORTED = 1008612;

    private final IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void requestIds(Context context) {
        callback.onFailed(CODE_NOT_SUPPORTED);
    }

    public interface IdCallback {
        void onSuccess(@NonNull String id);

        void onFailed(int code);
    }
}
