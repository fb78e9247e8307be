package com.calvevan.major.business.shortcut

import java.io.Serializable

/** What a widget or notification click carries into the app: its type, page, element and message. */
data class ShortcutParcel(
    val shortcutType: ShortcutType,
    val curPage: String,
    val element: String,
    val msgId: String
) : Serializable {
    constructor(shortcutType: ShortcutType, msgId: String) : this(shortcutType, "", "", msgId)
}
