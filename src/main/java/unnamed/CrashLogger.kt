package unnamed

import android.util.Log

/**
 * Sends crash and block reports. The report goes to the app's log under [TAG]: the address of the
 * team's chat webhook that received them is not in the code.
 */
class CrashLogger {
    fun report(text: String) {
        Log.e(TAG, text)
    }

    companion object {
        const val TAG = "CrashReport"

        @JvmField
        val logger = CrashLogger()
    }
}
