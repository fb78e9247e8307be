/*
 * Remembers the push notification currently shown and removes it on request. dismiss cancels that
 * notification's id, then forgets it, so a second dismiss, or one with nothing set, does nothing.
 */
package com.xm.push.factory

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.xm.push.bean.PushConfig

/** The push notification now shown, and its removal. */
object NotifyPushFactory {
    private var config: PushConfig? = null

    @JvmStatic
    fun getConfig(): PushConfig? = config

    @JvmStatic
    fun setConfig(value: PushConfig?) {
        config = value
    }

    @JvmStatic
    fun dismiss(context: Context) {
        config?.let { NotificationManagerCompat.from(context).cancel(it.id) }
        config = null
    }
}
