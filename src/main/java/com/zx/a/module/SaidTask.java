/*
 * Runnable that carries the caller's identifiers, timestamp, signature and callback and, when run,
 * passes them to requestSaid on the current SdkConfig. If getting the config or the request
 * throws, the callback gets onFailed with code 10000 and the throwable's message, and the error is
 * reported; the SdkCore argument is not stored.
 */
package com.zx.a.module;

import com.zx.sdk.api.SAIDCallback;

import static unnamed.StringDecoder.decode;

public class SaidTask implements Runnable {

  public final String sdkAppId;
  public final String appKey;
  public final String userId;
  public final String deviceId;
  public final String timestamp;
  public final String signature;
  public final SAIDCallback callback;

  public SaidTask(
      SdkCore core,
      String sdkAppId,
      String appKey,
      String userId,
      String deviceId,
      String time,
      String signature,
      SAIDCallback cb) {
    this.sdkAppId = sdkAppId;
    this.appKey = appKey;
    this.userId = userId;
    this.deviceId = deviceId;
    this.timestamp = time;
    this.signature = signature;
    this.callback = cb;
  }

  @Override
  public void run() {
    try {
      SdkCore.getConfig().requestSaid(sdkAppId, appKey, userId, deviceId, timestamp, signature, callback);
    } catch (Throwable thr) {
      SAIDCallback cb = this.callback;
      if (cb != null) {
        // getConfig throws while the app still needs a request or is unauthorized, so those states
        // also arrive here as failure 10000.
        cb.onFailed(10000, thr.getMessage());
      }
      ErrorReporter.report(thr, LogBuilder.create(decode("")));
    }
  }
}
