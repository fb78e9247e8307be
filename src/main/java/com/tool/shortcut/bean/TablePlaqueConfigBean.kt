package com.tool.shortcut.bean

/** One switch of the server's plaque (interstitial) config: the function it turns on, and its limit. */
class TablePlaqueConfigBean {
    var functionType: Int = 0
    var maxNum: Int = 0
}
