/*
 * Reports both outcomes of an ID request to every registered ZXIDListener, grouped by key. On code
 * zero each gets onSuccess with an ID built from its key and the reply; otherwise it gets onFailed
 * with the code and message. After its listeners are visited, each key is removed.
 */
package com.zx.a.module;

import com.zx.sdk.api.ZXIDListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class ZXIDDispatcher extends BaseIdDispatcher {
    public final ConcurrentHashMap<String, LinkedList<ZXIDListener>> listeners = new ConcurrentHashMap<>();

    @Override
    public void dispatch(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            int errorCode = json.getInt(StringDecoder.decode(""));
            // optString returns an empty string when the message is absent, so a failure reply
            // needs only its code; a missing code throws and nobody is notified.
            String errorMessage = json.optString(StringDecoder.decode(""));

            for (String key: listeners.keySet()) {
                for (ZXIDListener listener: listeners.get(key)) {
                    if (errorCode == 0) {
                        // getString runs once per listener; a missing ID field throws
                        // JSONException, stopping all remaining notifications and leaving the
                        // remaining keys registered.
                        listener.onSuccess(buildZXID(key, json.getString(StringDecoder.decode(""))));
                    } else {
                        listener.onFailed(errorCode, errorMessage);
                    }
                }
                listeners.remove(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
