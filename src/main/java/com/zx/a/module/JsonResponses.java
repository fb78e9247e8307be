package com.zx.a.module;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * The answer that the module hands to its listeners: a message and a code, 0 for success.
 */
public class JsonResponses {
    public static String buildResponse(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), message);
            json.put(StringDecoder.decode(""), code);
        } catch (JSONException e) {
            Logger2.logWarn(e);
        }
        return json.toString();
    }
}
