/*
 * Starts the SDK once and routes calls through one native method. init sets a static flag and, on
 * a background executor, loads stored settings and then starts the SdkConfig; the flag is cleared
 * if scheduling or loading fails, so init can be tried again. getInstance returns the singleton
 * only once init has set the flag, and getConfig hands out the SdkConfig only when the shared
 * AppContext reports authorization.
 */
package com.zx.a.module;

import android.content.Context;
import android.os.Handler;

import com.zx.module.annotation.Java2C;
import com.zx.sdk.api.Callback;

import java.util.concurrent.atomic.AtomicBoolean;

import static unnamed.StringDecoder.decode;

public class SdkCore {
  public static final AtomicBoolean started = new AtomicBoolean(false);

  /**
   * fetch and post both call this with a decoded API name and their url argument, then hand the
   * native result to the callback's onSuccess.
   */
  @Java2C.Method2C
  public native String a(String api, String json) throws Throwable;

  public void fetch(String url, Callback callback) throws Throwable {
    String result = a(decode(""), url);
    if (callback != null) {
      callback.onSuccess(result);
    }
  }

  public void post(String url, Callback callback) throws Throwable {
    String result = a(decode(""), url);
    if (callback != null) {
      callback.onSuccess(result);
    }
  }

  public static final class SingletonHolder {

    public static final SdkCore instance = new SdkCore();

  }

  /**
   * Throws while AppContext still needs a request or is unauthorized; only an authorized context
   * yields the config.
   */
  public static SdkConfig getConfig() {
    Handler handler = AppContext.handler;
    AppContext context = AppContext.holder.instance;
    if (context.needsRequest()) {
      throw new RuntimeException(decode(""));
    } else if (context.isAuthorized()) {
      AtomicBoolean configStarted = SdkConfig.started;
      return SdkConfig.holder.config;
    } else {
      throw new RuntimeException(decode(""));
    }
  }

  public static final SdkCore getInstance() {
    if (started.get()) {
      return SingletonHolder.instance;
    }
    throw new IllegalStateException(decode(""));
  }

  public static void init(final Context context) {
    try {
      // getAndSet makes a second or concurrent call return at once; the flag is set before the
      // background work runs.
      if (started.getAndSet(true)) {
        return;
      }
      ThreadPools.Holder.instance.dbExecutor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            ConfigStore.loadSettings(context);
            try {
              // A failure to start the config is caught here and leaves the flag set, unlike a
              // failure in loadSettings.
              getConfig().start();
            } catch (Throwable thr) {
              decode("");
              String str = decode("") + thr.getMessage();
            }
          } catch (Throwable thr) {
            ErrorReporter.report(thr, LogBuilder.create(decode("")));
            started.set(false);
          }
        }
      });
    } catch (Throwable thr) {
      // Clears the flag when scheduling the task throws, so a later init can retry.
      started.set(false);
      Logger2.logVerbose(decode("") + thr);
    }
  }
}
