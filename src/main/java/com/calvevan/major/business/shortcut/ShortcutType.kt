package com.calvevan.major.business.shortcut

/** Where the app was opened from: a home-screen widget or a notification. */
enum class ShortcutType {
    WIDGET_CLEAN,
    WIDGET_FONT_SCALE,
    WIDGET_OUTSIDE_1,
    WIDGET_OUTSIDE_2,
    WIDGET_OUTSIDE_3,
    NOTIFY_FONT_SCALE
}
