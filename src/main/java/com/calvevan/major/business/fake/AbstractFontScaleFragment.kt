/*
 * Base fragment that writes a float system setting from the brightness field once write-settings
 * permission is available. Callers use applyBrightnessOrRequest, which hands off to the subclass's
 * onPermissionMissing when permission is absent. onPermissionGranted opens the system permission
 * screen with request code 1003, and onActivityResult applies the value once the user returns with
 * permission granted. brightness and two flags are saved in onSaveInstanceState and read back in
 * onViewCreated, where a set flag calls the subclass's onSettingsResumed.
 */
package com.calvevan.major.business.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.viewbinding.ViewBinding

import com.telravik.tool.base.fragment.AbstractFragment

import unnamed.StringDecoder
import unnamed.ToastUtil

abstract class AbstractFontScaleFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    /**
     * Value written to the system setting; it is saved and restored so it survives fragment
     * recreation.
     */
    var brightness = 1.0f
    /**
     * Becomes true only after applyBrightness gets past its equality check and attempts the write.
     */
    private var brightnessSaved = false
    var permissionPending = false
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Also called from onDestroyView, so cached views are dropped along with the view hierarchy.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1003, the one openWriteSettings starts with, is handled; below API 23
        // nothing happens here.
        if (requestCode == 1003 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            Settings.System.canWrite(requireContext())
        ) {
            // The flag is set before applyBrightness, which clears it again through
            // showWriteDeniedHint if the value is unchanged.
            permissionPending = true
            applyBrightness()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode(""), brightnessSaved)
        outState.putBoolean(StringDecoder.decode(""), permissionPending)
        outState.putFloat(StringDecoder.decode(""), brightness)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the keys written in onSaveInstanceState; one true flag calls onSettingsResumed and
        // another clears permissionPending.
        savedInstanceState?.run {
            brightness = getFloat(StringDecoder.decode(""))
            if (getBoolean(StringDecoder.decode(""))) {
                onSettingsResumed()
            }
            if (getBoolean(StringDecoder.decode(""))) {
                permissionPending = false
            }
        }
    }

    @Suppress("SameParameterValue")
    fun getSystemFloat(context: Context, defValue: Float): Float {
        try {
            // When the setting is absent, defValue is returned instead.
            return Settings.System.getFloat(context.contentResolver, StringDecoder.decode(""), defValue)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return 0f
    }

    @Suppress("DEPRECATION")
    fun applyBrightness() {
        try {
            val defaultVolume = getSystemFloat(requireContext(), 1.0f)
            // Nothing is written when the stored value already equals brightness; for example,
            // brightness 1.0 with no stored value reads the default 1.0, so only the hint toast
            // appears.
            if (defaultVolume == brightness) {
                showWriteDeniedHint()
                return
            }
            brightnessSaved = true
            Settings.System.putFloat(
                requireContext().contentResolver,
                StringDecoder.decode(""),
                brightness
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    fun applyBrightnessOrRequest() {
        // Without permission the subclass decides what to do, usually by calling
        // onPermissionGranted.
        if (!hasWriteSettings()) {
            onPermissionMissing()
            return
        }
        applyBrightness()
    }

    fun hasWriteSettings(): Boolean {
        // Write-settings permission is checked at runtime from API 23; earlier versions treat it
        // as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(requireContext())
        } else {
            true
        }
    }

    @Suppress("SameParameterValue")
    fun openWriteSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.action = StringDecoder.decode("")
            intent.data = Uri.parse(StringDecoder.decode("") + context.packageName)
        } else {
            intent.action = StringDecoder.decode("")
            intent.data = Uri.parse(StringDecoder.decode("") + context.packageName)
        }
        // The result comes back in onActivityResult under the same request code
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 1003)
    }

    fun onPermissionGranted() {
        try {
            // The settings screen opens only while permission is still missing; with permission
            // already granted this does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(
                    requireContext()
                )
            ) {
                openWriteSettings(requireContext())
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    abstract fun onSettingsResumed()

    abstract fun onPermissionMissing()

    fun showWriteDeniedHint() {
        // Clearing the pending flag first means a later restore does not treat the request as
        // still open.
        if (permissionPending) {
            permissionPending = false
        }
        ToastUtil.showToast(
            requireContext(),
            StringDecoder.decode("")
        )
    }
}
