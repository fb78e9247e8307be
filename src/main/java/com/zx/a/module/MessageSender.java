/*
 * Fetches an id from the server and reports it to the listener, which is wrapped in
 * ClientStateListener. sendMessage marks the sender running and loads the config. It then posts
 * the system info with the package name and session id through EncryptedHttpClient.postAndDecrypt.
 * When the id differs from the cached one, it caches the new id in memory and in the secure store.
 */
package com.zx.a.module;

import android.text.TextUtils;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

/**
 * Loads the server's configuration, requests the id from the server, keeps it and tells the listener the answer, and the new id
 * where it changed.
 */
public class MessageSender {
    public final Listener listener;
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public final AtomicBoolean running = new AtomicBoolean(false);

    public MessageSender(Listener delegate) {
        this.listener = new ClientStateListener(this, delegate);
    }

    public static void sendMessage(MessageSender owner) throws Exception {
        owner.running.set(true);
        ConfigLoader.loadConfig();
        SessionInfo session = SessionInfo.Holder.instance;
        String id = EncryptedHttpClient.postAndDecrypt(NetHelper.buildSystemInfo(), ConfigStore.packageName, session.sessionId);
        // TextUtils.equals treats two nulls as equal, so a null id with no cached id counts as
        // unchanged.
        boolean changed = !TextUtils.equals(id, ConfigStore.cachedId);
        if (changed) {
            ConfigStore.cachedId = id;
            // Writes the new id to the secure store as well as to the in-memory field above.
            AppHolder.SettingsHolder.instance.secureStore.store(1, id, true);
        }
        // This report is sent whether or not the id changed. The second call below runs only for a
        // new id.
        owner.listener.onMessage(StringDecoder.decode(""), JsonResponses.buildResponse(0, id));
        if (changed) {
            owner.listener.onMessage(StringDecoder.decode(""), JsonResponses.buildResponse(0, id));
        }
    }
}
