/*
 * Forwards to android.util.Log under the caller's tag. d and w append the source in parentheses to
 * the message, and i turns a null message into empty text.
 */
package unnamed

import android.util.Log

/** The crash handler's log: Android's log under the given tag. */
object Logger {
    @JvmStatic
    fun d(tag: String, msg: String?, source: Any?) = Log.d(tag, "$msg ($source)")

    @JvmStatic
    fun w(tag: String, msg: String?, source: Any?) = Log.w(tag, "$msg ($source)")

    @JvmStatic
    fun i(tag: String, msg: String?) = Log.i(tag, msg ?: "")

    @JvmStatic
    fun e(tag: String, msg: String?, e: Throwable?) = Log.e(tag, msg, e)

    /**
     * Always uses CrashHandler.TAG as the tag and the throwable's own message as the text.
     */
    @JvmStatic
    fun logThrowable(e: Throwable) = Log.e(CrashHandler.TAG, e.message, e)
}
