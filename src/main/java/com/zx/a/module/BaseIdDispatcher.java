package com.zx.a.module;

/**
 * Hands a response of the id server to the listeners registered for each key.
 */
public abstract class BaseIdDispatcher {
    public abstract void dispatch(String jsonString);

    public String buildZXID(String key, String id) {
        return id;
    }
}
