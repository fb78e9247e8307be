/*
 * Runs runtime permission requests for a FragmentActivity through PermissionUtils, for three fixed
 * permission groups. Each request method first checks the group and, if every permission is held,
 * calls the callback's onGranted straight away. Otherwise it reads a per-key PrefsHelper flag that
 * starts true and is set false once the callback gets a result, and it stops with a toast when
 * that flag is false and ConfigChecks.isUsable() fails. Before each request the callback is given
 * the key, a denial message and a tip dialog, which its onGranted and onDenied use to dismiss the
 * dialog and record the flag.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.calvevan.major.base.dialog.PermissionComplianceTipDialog

object PermissionHelper {

    private val primaryPermissions = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    private val extraPermissions = arrayOf(
        StringDecoder.decode("")
    )

    val secondaryPermissions = arrayOf(
        StringDecoder.decode(""),
    )

    val defaultPermissions = arrayOf(
        StringDecoder.decode("")
    )

    fun requestPermissions(
        activity: FragmentActivity,
        tip: String,
        prefKey: String,
        callback: PermissionCallback2,
    ) {
        // Throws for an empty key, because the first-time flag below is stored under it.
        requireNotEmpty(prefKey)
        val permissions = primaryPermissions
        if (hasAllPermissions(activity, permissions)) {
            callback.onGranted()
            return
        }

        // Defaults to true, so a key that was never written counts as a first request.
        val permissionFirst = PrefsHelper.getBoolean(prefKey, true)
        if (!permissionFirst && !ConfigChecks.isUsable()) {
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }

        // These fields must be set before request(), because the callback reads them when the
        // result arrives.
        callback.prefKey = prefKey
        callback.deniedMessage = StringDecoder.decode("")
        callback.tipDialog = createComplianceDialog(activity, tip)

        PermissionUtils.permission(*permissions)
            .callback(callback)
            .request()
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        var granted = true
        for (permission in permissions) {
            val gr = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            granted = granted && gr
            if (!granted) {
                return false
            }
        }
        return granted
    }

    fun requestSecondaryPermissions(
        activity: FragmentActivity,
        tip: String,
        prefKey: String,
        callback: PermissionCallback2,
    ) {
        requireNotEmpty(prefKey)
        val permissions = secondaryPermissions
        if (hasAllPermissions(activity, permissions)) {
            callback.onGranted()
            return
        }

        val permissionFirst = PrefsHelper.getBoolean(prefKey, true)
        if (!permissionFirst && !ConfigChecks.isUsable()) {
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }

        callback.prefKey = prefKey
        callback.deniedMessage = StringDecoder.decode("")
        callback.tipDialog = createComplianceDialog(activity, tip)

        PermissionUtils.permission(*permissions)
            .callback(callback)
            .request()

    }

    fun requestWithRationale(
        activity: FragmentActivity,
        tip: String,
        callback: PermissionCallback2,
    ){
        // The key is fixed here rather than passed in, but the same empty check still applies.
        val prefKey = StringDecoder.decode("")
        requireNotEmpty(prefKey)
        val permissions = defaultPermissions
        if (hasAllPermissions(activity, permissions)) {
            callback.onGranted()
            return
        }
        // Only the group's first permission is checked for a rationale.
        val shouldShowRequestPermissionRationale: Boolean =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
        val permissionFirst = PrefsHelper.getBoolean(prefKey, true)
        // A first request with no rationale goes ahead directly and skips the ConfigChecks gate.
        if (!shouldShowRequestPermissionRationale && permissionFirst) {
            callback.prefKey = prefKey
            callback.deniedMessage = StringDecoder.decode("")
            callback.tipDialog = createComplianceDialog(activity, tip)
            PermissionUtils.permission(*permissions)
                .callback(callback)
                .request()
            return
        }

        // This point is reached when a rationale exists or the flag is already false. Example:
        // flag false and usable false gives only this toast.
        if (!permissionFirst && !ConfigChecks.isUsable()) {
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }

        // Example: flag true and rationale true skips both checks above and requests here. Flag
        // false, rationale false and usable true falls to the else branch, which shows a toast and
        // makes no request.
        if (shouldShowRequestPermissionRationale) {
            callback.prefKey = prefKey
            callback.deniedMessage = StringDecoder.decode("")
            callback.tipDialog = createComplianceDialog(activity, tip)
            PermissionUtils.permission(*permissions)
                .callback(callback)
                .request()
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }

    }

    private fun requireNotEmpty(value: String) {
        if (value.isEmpty()) {
            throw Exception(StringDecoder.decode(""))
        }
    }

    private fun createComplianceDialog(
        activity: FragmentActivity,
        tip: String,
    ): PermissionComplianceTipDialog {
        return PermissionComplianceTipDialog.newInstance(activity.supportFragmentManager, tip)
    }

    /**
     * Holds the state that the helper fills in before each request. Subclasses supply the rest of
     * SimpleCallback.
     */
    abstract class PermissionCallback2: PermissionUtils.SimpleCallback {

        var tipDialog: PermissionComplianceTipDialog? = null
        var prefKey = ""
        var deniedMessage = ""

        override fun onDenied() {
            // Dismisses with state loss allowed, so this works even after the activity has saved
            // its state.
            tipDialog?.dismissAllowingStateLoss()
            // An empty key means no flag is written, and an empty message means no toast is shown.
            if (prefKey.isNotEmpty()) {
                PrefsHelper.putBoolean(prefKey, false)
            }
            if (deniedMessage.isNotEmpty()) {
                ToastUtils.showLong(deniedMessage)
            }
        }

        override fun onGranted() {
            tipDialog?.dismissAllowingStateLoss()
            PrefsHelper.putBoolean(prefKey, false)
        }

    }

}
