/*
 * Runnable that sets the secure store's mode to 1 when enabled and to 0 otherwise. Any Throwable
 * is reported instead of thrown, and the SdkCore constructor argument is not kept.
 */
package com.zx.a.module;

import unnamed.StringDecoder;

public class StateUpdateTask implements Runnable {

    public final boolean enabled;

    public StateUpdateTask(SdkCore sdk, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            AppHolder app = AppHolder.SettingsHolder.instance;
            app.secureStore.setMode(enabled ? 1 : 0);
        } catch (Throwable ignore) {
            ErrorReporter.report(ignore, LogBuilder.start(StringDecoder.decode("")));
        }
    }
}
