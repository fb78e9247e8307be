/*
 * Provides a home-screen widget whose layout, layout_widget_os_1, opens a WIDGET_OUTSIDE_1
 * shortcut when its root is tapped. The framework's onReceive dispatches to onEnabled, onUpdate
 * and onDisabled. onUpdate records the update and then rebuilds views for each widget id through
 * createRemoteViews. The enable and disable callbacks log events, and enable also stores a flag.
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
import unnamed.WidgetUpdateTracker

class Os1Widget : AppWidgetProvider() {
    /**
     * Called only when the last instance of this widget leaves the host, so this event marks
     * removal of the whole set.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        EventTracker2.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ""
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        // The framework calls this only for the first placed instance, and the flag is written
        // before the event so tracking cannot skip it.
        PrefsHelper.putBoolean(StringDecoder.decode(""), true)
        EventTracker2.track(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            ""
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // super dispatches to the overrides here, so a NullPointerException from any of them
            // is printed instead of ending the broadcast.
            super.onReceive(context, intent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // Runs before the null checks, so it records even when appWidgetIds is null; a null
        // manager makes the safe call skip createRemoteViews.
        WidgetUpdateTracker.trackUpdate(context, StringDecoder.decode(""))
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(appWidgetId, createRemoteViews(context))
        }
    }

    fun createRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_os_1).apply {
            // Each call builds a fresh RemoteViews, and the whole root view becomes the tap
            // target.
            setOnClickPendingIntent(
                R.id.root, ShortcutIntents.create(
                    context,
                    ShortcutParcel(
                        shortcutType = ShortcutType.WIDGET_OUTSIDE_1,
                        curPage = StringDecoder.decode(""),
                        element = StringDecoder.decode(""),
                        ""
                    )
                )
            )
        }
    }
}
