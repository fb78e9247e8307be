/*
 * Wraps another listener so that two particular message types clear the owner's running flag
 * first, while every message, matching or not, still reaches the delegate unchanged and in order.
 */
package com.zx.a.module;

import com.zx.module.base.Listener;

import unnamed.StringDecoder;

public class ClientStateListener implements Listener {
    public final MessageSender owner;
    public final Listener delegate;

    public ClientStateListener(MessageSender owner, Listener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onMessage(String messageType, String data) {
        if (messageType.equals(StringDecoder.decode("")) || messageType.equals(StringDecoder.decode(""))) {
            owner.running.set(false);
        }
        delegate.onMessage(messageType, data);
    }
}
