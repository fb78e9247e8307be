package com.zx.a.module;

import android.app.Activity;

/**
 * Asks for the phone-state permission from the activity; the module goes on with what it may read.
 */
public class PermissionGrantRunnable implements Runnable {
    public static final int REQUEST_CODE = 10000;

    public final AppContext context;
    public final Activity activity;
    public final PermissionCallbackWrapper callback;

    public PermissionGrantRunnable(AppContext context, Activity activity, PermissionCallbackWrapper callback) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.requestPermissions(new String[]{AppContext.PERMISSION}, REQUEST_CODE);
        new StateUpdateTask(null, true).run();
        callback.onAuthorized();
    }
}
