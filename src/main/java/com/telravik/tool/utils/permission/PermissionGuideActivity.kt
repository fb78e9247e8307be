/*
 * Runs one permission request. start stores the caller's callback in a static field and launches
 * the screen with the tips and permissions as extras. The screen shows the tips, asks for the
 * non-empty permission names and, once answered, hands back the granted and denied lists, clears
 * the callback and finishes. Only one callback is held at a time, so a second start before the
 * first answer replaces it.
 */
package com.telravik.tool.utils.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Shows why the app asks for permissions, asks for them and tells the caller which were granted,
 * then closes.
 */
class PermissionGuideActivity : AppCompatActivity() {

    fun interface PermissionCallback {
        fun onResult(allGranted: Boolean, granted: List<String>, denied: List<String>)
    }

    /**
     * Blank names are dropped, and an absent extra gives an empty list.
     */
    private val requested by lazy { intent.getStringArrayExtra(EXTRA_PERMISSIONS).orEmpty().filter { it.isNotEmpty() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra(EXTRA_TIPS) })
        // With nothing to ask, the callback gets allGranted true and two empty lists, since denied
        // is empty.
        if (requested.isEmpty()) deliver(emptyList(), emptyList())
        else ActivityCompat.requestPermissions(this, requested.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each permission is paired with its result by index, and a missing result counts as not
        // granted; for example, CAMERA and RECORD_AUDIO with results GRANTED and DENIED give
        // granted = [CAMERA].
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        deliver(granted, requested.filter { it !in granted }) // an interrupted request answers no permission: all are denied
    }

    private fun deliver(granted: List<String>, denied: List<String>) {
        // allGranted is true exactly when no requested permission is left in denied.
        callback?.onResult(denied.isEmpty(), granted, denied)
        // Clearing it lets go of the caller, and a later result can't reach the same callback
        // twice.
        callback = null
        finish()
    }

    companion object {
        private const val EXTRA_TIPS = "tips"
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 1
        /**
         * Kept static because a callback can't travel in the intent; start sets it and deliver
         * clears it.
         */
        private var callback: PermissionCallback? = null

        @JvmStatic
        fun start(context: Context, tips: String, callback: PermissionCallback, vararg permissions: String) {
            this.callback = callback
            // NEW_TASK lets a context that is not an activity start this screen.
            context.startActivity(Intent(context, PermissionGuideActivity::class.java)
                .putExtra(EXTRA_TIPS, tips)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
