/*
 * Home-screen widget provider that shows one layout whose click opens a WIDGET_CLEAN shortcut.
 * onUpdate rebuilds the RemoteViews for every placed instance through buildViews. onEnabled, which
 * Android calls when the first instance is added, writes a preference flag and sends a tracking
 * event. onDisabled, called when the last instance is removed, sends another tracking event.
 * onReceive catches a NullPointerException thrown by the base dispatch and prints it, so the
 * broadcast does not crash the app.
 */
package com.zensaza.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.zensaza.toolwidgets.R
import unnamed.EventTracker2
import unnamed.PrefsHelper
import unnamed.ShortcutIntents
import unnamed.StringDecoder

class CleanWidget : AppWidgetProvider() {
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The flag is set to true here, and nothing in this class clears it.
        PrefsHelper.putBoolean(StringDecoder.decode(""), true)
        EventTracker2.track(
            domain = StringDecoder.decode(""),
            type = StringDecoder.decode(""),
            style = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            log = StringDecoder.decode(""),
            extra = StringDecoder.decode(""),
            ""
        )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        EventTracker2.track(
            domain = StringDecoder.decode(""),
            type = StringDecoder.decode(""),
            style = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            log = StringDecoder.decode(""),
            extra = StringDecoder.decode(""),
            ""
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        try {
            super.onReceive(context, intent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?,
                          appWidgetIds: IntArray?) {
        // A null id array or a null manager makes the update a no-op; otherwise each id gets its
        // own freshly built RemoteViews, so two placed widgets mean two builds.
        appWidgetIds?.forEach {
            val rv = buildViews(context)
            appWidgetManager?.updateAppWidget(it, rv)
        }
    }

    fun buildViews(context: Context): RemoteViews {
        val rv =
            RemoteViews(
                context.packageName, R.layout.layout_widget_clean);
        val parcel = ShortcutParcel(ShortcutType.WIDGET_CLEAN,
            StringDecoder.decode(""),
            StringDecoder.decode(""), "")
        // ShortcutIntents.create turns the parcel into the PendingIntent fired when the root view
        // is tapped.
        rv.setOnClickPendingIntent(R.id.root, ShortcutIntents.create(context, parcel))
        return rv
    }
}
