/*
 * Static accessors over SPUtils' default instance, which the prefs getter fetches again on each
 * use; the getters run through read, while the putters write straight through SPUtils.
 */
package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * The app's key-value settings, in the default shared preferences. A value stored under the key
 * with another type reads as the default.
 */
object PrefsHelper {
    private val prefs get() = SPUtils.getInstance()

    /**
     * Only ClassCastException is caught; any other exception from the read reaches the caller.
     */
    private inline fun <T> read(default: T, get: () -> T): T =
        try { get() } catch (e: ClassCastException) { default }

    @JvmStatic
    fun getInt(key: String, default: Int): Int = read(default) { prefs.getInt(key, default) }

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.put(key, value)

    @JvmStatic
    fun getLong(key: String, default: Long): Long = read(default) { prefs.getLong(key, default) }

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.put(key, value)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = read(default) { prefs.getBoolean(key, default) }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.put(key, value)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = read(default) { prefs.getString(key, default) }

    @JvmStatic
    fun putString(key: String, value: String) = prefs.put(key, value)
}
