/*
 * Runnable that sets ConfigStore.pollInterval to 0 and asks the holder's secure store to set the
 * secondary value to 0, which is stored only if that value differs; any Throwable is reported, not
 * propagated.
 */
package com.zx.a.module;

import unnamed.StringDecoder;

/**
 * Resets pollInterval and the stored secondary value to 0.
 */
public class ResetTask implements Runnable {

    public ResetTask(SdkCore ignored) {
    }

    @Override
    public void run() {
        try {

            ConfigStore.pollInterval = 0;

            final AppHolder.SettingsHolder settingsHolder = null;
            settingsHolder.instance.secureStore.setSecondary(0);

        } catch (Throwable e) {
            ErrorReporter.report(e, LogBuilder.newBuilder(StringDecoder.decode("")));
        }
    }
}
