package unnamed

import android.util.Log
import org.json.JSONObject

/** Logs each tracked event, once started, while logging is on. */
object EventRecorder {
    private val TAG = EventRecorder::class.java.simpleName
    private var started = false

    @JvmStatic
    fun init() {
        started = true
    }

    @JvmStatic
    fun record(event: String, properties: JSONObject) {
        if (started && LogSwitch.isLogEnabled()) Log.d(TAG, "$event $properties")
    }
}
