/*
 * Wraps a CategoryType whose run() first resets PrefsCache state (persistence disabled, an empty
 * cached token stored, key two false) and then runs the delegate if it is non-null.
 */
package unnamed

import android.os.Build

internal class SafeTask(delegate: CategoryType?) : CategoryType {
    private val delegate: CategoryType? = delegate
    override fun run() {
        PrefsCache.persistEnabled(false)
        PrefsCache.setCachedToken("")
        PrefsCache.saveKeyTwo(false)
        delegate?.run()
        // 条件恒为假
        if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }
}
