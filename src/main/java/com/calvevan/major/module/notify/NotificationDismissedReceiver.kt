/*
 * Handles the broadcast sent when a notification is dismissed, and records a tracking event that
 * carries the message id from the intent extra.
 */
package com.calvevan.major.module.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.EventTracker
import unnamed.StringDecoder

class NotificationDismissedReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        val ACTION_DISMISSED = StringDecoder.decode("")
        @JvmField
        val EXTRA_PAYLOAD = StringDecoder.decode("")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Hands every call to the analytics helper before any filtering.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // Intents with no action, or with any action other than ACTION_DISMISSED, are ignored; a
        // missing extra gives a null msgId.
        if (intent?.action == null) return
        if (intent.action == ACTION_DISMISSED) {
            val msgId = intent.getStringExtra(EXTRA_PAYLOAD)
            EventTracker.trackEvent(StringDecoder.decode(""), msgId, StringDecoder.decode(""))
        }
    }
}
