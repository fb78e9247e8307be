package com.calvevan.major.module.notify.style

import android.content.Context
import android.widget.RemoteViews
import com.calvevan.major.R
import com.calvevan.major.business.shortcut.ShortcutType

/** The resident notification that the app posts at its start: a click opens the app to set the font size. */
class FontScaleNotify : INotify(1) {
    override fun isOngoing() = true

    override fun getMessageId() = "notify_font_scale"

    override fun createRemoteViews(context: Context) =
        RemoteViews(context.packageName, R.layout.notify_font_scale)

    override fun getNotificationId() = 1001

    override fun getRequestCode() = 1001

    override fun getGroupId() = "resident"

    override fun getChannelId() = "resident"

    override fun getChannelName() = "常驻通知"

    override fun getShortcutType() = ShortcutType.NOTIFY_FONT_SCALE

    override fun getTag() = "FontScaleNotify"
}
