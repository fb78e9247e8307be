/*
 * Requests configuration over the network with an empty JSON body. When the reply's code is zero,
 * it passes two strings from nested objects of that reply to SecureSender for an encrypted post.
 */
package com.zx.a.module;

import com.zx.module.base.Callback;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject();
            ((CloudConfigClient.Holder) null).instance.fetchNetwork(json, new Callback() {
                @Override
                public void callback(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt(StringDecoder.decode(""));
                        // Any nonzero code is dropped without notice; a missing field or malformed
                        // reply throws inside the callback and is only logged, so nothing
                        // propagates back to fetchNetwork.
                        if (code == 0) {
                            String key = json.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
                            String session_id = json.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
                            SecureSender.postEncrypted(key, session_id);
                        }
                    } catch (Throwable e) {
                        Logger2.logWarn(e);
                    }
                }
            }, 2);
        } catch (Throwable throwable) {
            // Failures while starting the fetch are logged here; errors in the reply are handled
            // separately inside the callback.
            Logger2.logWarn(throwable);
        }
    }
}
