package com.xm.push.model

import com.xm.push.bean.PushConfig

object LocalPushModelInitPushConfig2 : (List<PushConfig>) -> Unit {
    // The loaded configs are not used here.
    override fun invoke(it: List<PushConfig> ) {
    }
}
