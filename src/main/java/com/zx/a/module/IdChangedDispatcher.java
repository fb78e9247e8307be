/*
 * Sends a changed ID to every registered ZXIDChangedListener, grouped by key, when a JSON reply
 * reports error code zero. Each key is removed after its listeners are visited, so one
 * registration is served by one dispatch only.
 */
package com.zx.a.module;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class IdChangedDispatcher extends BaseIdDispatcher {
    public final ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>> listeners = new ConcurrentHashMap<>();

    @Override
    public void dispatch(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            int errorCode = json.getInt(StringDecoder.decode(""));
            for (String key: listeners.keySet()) {
                for (ZXIDChangedListener listener: listeners.get(key)) {
                    // On a nonzero code the listeners get no call at all, yet their key is still
                    // removed below.
                    if (errorCode == 0) {
                        listener.onChange(buildZXID(key, json.getString(StringDecoder.decode(""))));
                    }
                }
                // Removing during keySet iteration is permitted by ConcurrentHashMap and does not
                // throw ConcurrentModificationException.
                listeners.remove(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
