/*
 * Handles the broadcast fired by a notification's close action: it first reports the broadcast to
 * the analytics auto-track helper, then reads the notification id from the intent and cancels that
 * notification. Id 6666 gets extra handling in both methods: onReceive records a tracking event
 * with the current push config id, and cancelNotify calls AppStarter.start and launches a
 * coroutine on the main dispatcher.
 */
package com.xm.push.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xm.push.factory.NotifyPushFactory
import unnamed.AppDispatchers
import unnamed.AppStarter
import unnamed.CoroutineHelper
import unnamed.DelayHelper
import unnamed.EventTracker
import unnamed.ScopeProvider

class NotificationCloseReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_CLOSE_NOTIFY = "com.xm.notify.CLOSE_NOTIFY"
        const val FROM = "from"
        const val NOTIFY_ID = "notify_id"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent?.action == ACTION_CLOSE_NOTIFY) {
            // -1 is the fallback when the extra is absent; cancelNotify then skips the
            // NotificationManagerCompat call.
            val notifyId = intent.getIntExtra(NOTIFY_ID, -1)
            val from = intent.getStringExtra(FROM)
            when (notifyId) {
                6666 -> {
                    // With no config or a null id, an empty string is tracked instead.
                    EventTracker.trackEvent("通知栏关闭", NotifyPushFactory.getConfig()?.id?.toString() ?: "")
                }
            }

            cancelNotify(context, notifyId)
        }
    }

    /**
     * 取消指定类型的通知
     */
    fun cancelNotify(context: Context, notifyId: Int) {
        if (notifyId != -1) {
            NotificationManagerCompat.from(context).cancel(notifyId)
        }
        when (notifyId) {
            6666 -> {
                AppStarter.start(notifyId.toString())
                CoroutineHelper.launch(AppDispatchers.MAIN, ScopeProvider.getScope()) {
                    // NotifyPushFactory.dismiss runs only after waiting AppStarter's delay.
                    DelayHelper.delay(AppStarter.getDelayMillis())
                    NotifyPushFactory.dismiss(context)
                }
            }
        }
    }
}
