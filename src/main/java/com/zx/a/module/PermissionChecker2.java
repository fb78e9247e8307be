/*
 * Runnable that reports the authorization state to a caller's PermissionCallback. If the shared
 * AppContext still needs a request, it posts a PermissionGrantRunnable with the activity to the
 * AppContext handler; otherwise it reports authorized or unauthorized at once. Any throwable goes
 * to ErrorReporter, and the SdkCore argument is not stored.
 */
package com.zx.a.module;

import android.app.Activity;
import android.os.Handler;

import com.zx.sdk.api.PermissionCallback;

import static unnamed.StringDecoder.decode;

/**
 * 权限检测
 */
public class PermissionChecker2 implements Runnable {


  public final PermissionCallback callback;
  public final Activity activity;

  public PermissionChecker2(SdkCore core, PermissionCallback cb, Activity activity) {
    this.callback = cb;
    this.activity = activity;
  }


  @Override
  public void run() {
    try {
      // Results go through the wrapper rather than straight to the caller's callback.
      PermissionCallbackWrapper wrapper =
          new PermissionCallbackWrapper(this.callback);
      Handler handler = AppContext.handler;
      AppContext context = AppContext.holder.instance;
      if (context.needsRequest()) {
        handler.post(new PermissionGrantRunnable(context, this.activity, wrapper));
      } else if (context.isAuthorized()) {
        wrapper.onAuthorized();
      } else {
        wrapper.onUnauthorized();
      }
    } catch (Throwable thr) {
      ErrorReporter.report(thr, LogBuilder.create(decode(""))
      );
    }
  }
}
