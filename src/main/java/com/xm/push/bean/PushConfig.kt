package com.xm.push.bean

/** One push notification that the app is set to show, by its notification id. */
data class PushConfig(val id: Int)
