/*
 * Base class for notification styles. Subclasses supply the ids, channel data, ongoing flag and
 * custom RemoteViews, and show() builds and posts the notification. show() calls ensureChannel
 * first, which sets the channelId field that createBuilder then reads, so that order must hold. A
 * tap opens a shortcut intent, and a dismissal broadcasts to NotificationDismissedReceiver. After
 * posting, a callback refreshes shortcuts and tracks an event.
 */
package com.calvevan.major.module.notify.style

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.calvevan.major.R
import com.calvevan.major.module.notify.NotificationDismissedReceiver
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import unnamed.EventTracker
import unnamed.NotifyHelper
import unnamed.ShortcutIntents
import unnamed.ShortcutRefresher
import unnamed.StringDecoder

abstract class INotify(@JvmField val style: Int) {
    /**
     * Starts empty and is set only by ensureChannel on O and later; before O the builder gets the
     * empty id, which the platform does not use there.
     */
    @JvmField
    var channelId: String = ""

    abstract fun isOngoing(): Boolean

    abstract fun getMessageId(): String

    abstract fun createRemoteViews(context: Context): RemoteViews
    abstract fun getNotificationId(): Int

    abstract fun getRequestCode(): Int

    abstract fun getGroupId(): String

    abstract fun getChannelId(): String

    abstract fun getChannelName(): String

    abstract fun getShortcutType(): ShortcutType

    abstract fun getTag(): String

    fun createBuilder(context: Context): NotificationCompat.Builder {

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setContentText("")
            .setOngoing(isOngoing())
            .setVibrate(null)
            .setGroup(getGroupId())
            .setAutoCancel(!isOngoing())
            .setShowWhen(false)
            .setSound(null)
            .setVibrate(LongArray(0))
        // setExtras replaces the builder's extras with a bundle that holds only the message id.
        builder.setExtras(Bundle().also { bundle ->
            bundle.putString(StringDecoder.decode(""), getMessageId())
        })
        return builder
    }

    /**
     * Uses its arguments rather than the channelId field, names the group with getTag(), and does
     * nothing before O.
     */
    fun createChannel(
        notificationManager: NotificationManagerCompat,
        channelId: String,
        channelName: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(getGroupId(), getTag())
            )
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.group = getGroupId()
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.vibrationPattern = LongArray(0)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun getStyle(): Int {
        return style
    }

    fun ensureChannel(context: Context) {
        // 准备notification channel

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifyManager = NotificationManagerCompat.from(context)
            // Creates the channel only when it is missing, because creating an existing channel
            // again does not change its importance or sound.
            if (notifyManager.getNotificationChannel(getChannelId()) == null) {
                createChannel(notifyManager, getChannelId(), getChannelName())
            }
            // The field may differ from getChannelId(), depending on NotifyHelper; the builder and
            // the log use the field.
            channelId = NotifyHelper.resolveChannel(notifyManager, getChannelId())
        }
    }

    fun show(context: Context) {
        val style = this
        ensureChannel(context)
        val builder = createBuilder(context)

        // 指定通知点击行为
        val intent = ShortcutIntents.create(
            context, ShortcutParcel(style.getShortcutType(), getMessageId())
        )
        builder.setContentIntent(intent)
        val deleteIntent = Intent(StringDecoder.decode("")).setClass(context, NotificationDismissedReceiver::class.java)
        deleteIntent.putExtra(StringDecoder.decode(""), getMessageId())
        // The same request code is used for both hooks and getBroadcast. With FLAG_UPDATE_CURRENT,
        // a later show whose request code and intent match updates the extras, so the newest
        // message id is delivered.
        val requestCode = getRequestCode()
        PushAutoTrackHelper.hookIntentGetBroadcast(
                context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val deletePendingIntent = PendingIntent.getBroadcast(
            context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                deletePendingIntent, context, requestCode, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setDeleteIntent(deletePendingIntent)
        val remoteViews = createRemoteViews(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setCustomContentView(
            remoteViews
        )
        else builder.setContent(remoteViews)
        // Marks the notification as its group's summary on every ROM except Xiaomi.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }

        val log = StringBuilder()
        log.append(StringDecoder.decode("")).append(getTag()).append(StringDecoder.decode("")).append(channelId)
        // A fixed id with no tag means each new show of the same style replaces the one before.
        NotificationManagerCompat.from(context).notify(getNotificationId(), builder.build())
        NotifyHelper.postNotification(
            context,
            getMessageId(),
            StringDecoder.decode("")
        ) {
            ShortcutRefresher.refresh()
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                getMessageId(),
                StringDecoder.decode("")
            )
        }

    }


}
