/*
 * Runnable that passes its URL and callback to SdkCore.getInstance().fetch on whichever thread
 * runs it. Any Throwable goes to the callback as onFailed(10000, message) when a callback exists,
 * and is then reported. The SdkCore constructor argument is not kept.
 */
package com.zx.a.module;

import com.zx.sdk.api.Callback;

import unnamed.StringDecoder;

public class AsyncRequestTask implements Runnable {

    public final String mUrl;
    public final Callback mCallback;

    public AsyncRequestTask(SdkCore sdk, String url, Callback callback) {
        mUrl = url;
        mCallback = callback;
    }

    @Override
    public void run() {
        try {
            SdkCore core = SdkCore.getInstance();
            core.fetch(mUrl, mCallback);
        } catch (Throwable e) {
            if (mCallback != null) {
                mCallback.onFailed(10000, e.getMessage());
            }
            ErrorReporter.report(e, LogBuilder.start(StringDecoder.decode("")));
        }
    }
}
