package unnamed

import android.util.Log

/** Notes a condition that does not hold; it never stops the caller. */
object ParamChecks {
    @JvmStatic
    fun requireCondition(message: String, condition: Boolean) {
        if (!condition) Log.d(ParamChecks::class.java.simpleName, message)
    }
}
