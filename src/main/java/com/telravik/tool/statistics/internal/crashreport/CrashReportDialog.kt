package com.telravik.tool.statistics.internal.crashreport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralnevan.crash.CrashActivity
import unnamed.CrashHandler
import java.io.File

/**
 * Opened by the crash notification with the recorded crash file: shows its text on the crash
 * screen and closes itself.
 */
class CrashReportDialog : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val file = File(intent.getStringExtra(CrashHandler.EXTRA_CRASH_INFO) ?: "")
        val report = if (file.isFile) file.readText() else null
        startActivity(Intent(this, CrashActivity::class.java).putExtra("crashInfo", report))
        finish()
    }
}
