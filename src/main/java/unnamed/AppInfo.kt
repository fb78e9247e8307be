package unnamed

import com.blankj.utilcode.util.AppUtils

/** The app's own identity. */
object AppInfo {
    @JvmStatic
    fun targetPackage(): String = AppUtils.getAppPackageName()
}
