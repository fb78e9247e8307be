/*
 * Posts an encrypted request to the server and hands the decrypted reply to the callback, retrying
 * after any exception. An exception thrown by the callback also counts as a failed attempt and
 * sends the request again.
 */
package com.zx.a.module;

import com.zx.module.base.Callback;

import org.json.JSONObject;

/**
 * Fetches the module's configuration from the server, trying as often as it is told.
 */
public class CloudConfigClient {
    public static final class Holder {
        public static final CloudConfigClient instance = new CloudConfigClient();
    }

    public void fetchNetwork(JSONObject request, Callback callback, int tries) throws Exception {
        for (int i = 1; ; i++) {
            try {
                callback.callback(EncryptedHttpClient.postAndDecrypt(request, ConfigStore.packageName, ConfigStore.sessionId));
                return;
            } catch (Exception e) {
                // With tries 3, failures on attempts 1 and 2 are logged and retried, and a failure
                // on attempt 3 is rethrown. A tries of 0 or 1 gives a single attempt.
                if (i >= tries) {
                    throw e;
                }
                Logger2.logWarn(e);
            }
        }
    }
}
