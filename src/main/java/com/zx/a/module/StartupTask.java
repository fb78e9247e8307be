/*
 * Starts a session: stamps the start time, makes an id from a random UUID, and increments a launch
 * counter kept under key 24 of the secure store. It then asks the owner to send its message,
 * reporting any send failure to the owner's listener with code 10000 and to ErrorReporter.
 */
package com.zx.a.module;

import android.text.TextUtils;

import com.zx.module.base.Listener;

import java.util.UUID;

import unnamed.StringDecoder;

public class StartupTask implements Runnable {
    public final MessageSender owner;

    public StartupTask(MessageSender owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SessionInfo settings = ((SessionInfo.Holder) null).instance;
        try {
            settings.startTime = System.currentTimeMillis();
            settings.sessionId = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
            AppHolder settingHolder = ((AppHolder.SettingsHolder) null).instance;
            String s = settingHolder.secureStore.loadValue(24);
            // An empty stored value leaves launchCount as it was before incrementing; a
            // non-numeric value throws, is logged, and skips the increment and store.
            if (!TextUtils.isEmpty(s)) {
                settings.launchCount = Integer.parseInt(s);
            }
            settings.launchCount++;
            // The true flag is passed through to the secure store with the new count as a decimal
            // string.
            settingHolder.secureStore.store(24, "" + settings.launchCount, true);
            Logger2.logVerbose(StringDecoder.decode("") + settings.startTime
                    + StringDecoder.decode("") + settings.sessionId
                    + StringDecoder.decode("") + settings.launchCount);
        } catch (Throwable e) {
            Logger2.logWarn(e);
        }

        // Checked after the session block, so the counter is already stored even when this throws;
        // the exception is not caught and leaves run.
        if (!owner.ready.get()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        try {
            MessageSender.sendMessage(owner);
        } catch (Throwable throwable) {
            Listener listener = owner.listener;
            String rsp = JsonResponses.buildResponse(10000, throwable.getMessage());
            listener.onMessage(StringDecoder.decode(""), rsp);
            ErrorReporter.report(throwable, new StringBuilder().append(StringDecoder.decode("")));
        }
    }
}
