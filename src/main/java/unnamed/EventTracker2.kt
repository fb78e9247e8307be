package unnamed

import org.json.JSONObject

/** Records an event of a feature: its domain, type, style and action, with a log and extras. */
object EventTracker2 {
    @JvmStatic
    fun track(domain: String, type: String, style: String, action: String, log: String, extra: String, remark: String) {
        val json = JSONObject()
            .put("type", type).put("style", style).put("action", action)
            .put("log", log).put("extra", extra).put("remark", remark)
        AnalyticsHelper.trackEvent2(domain, json)
    }
}
