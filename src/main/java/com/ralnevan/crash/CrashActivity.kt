/*
 * Shows a crash or block report passed in through intent extras, sends it through CrashLogger only
 * when the confirm button is tapped, then closes. onCreate must bind views before bindCrashInfo,
 * since the views are reached by safe calls and any still unset would be skipped silently. Block
 * reports get the app and device header from buildReport; crash reports carry the raw text.
 */
package com.ralnevan.crash

import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.obraren.toolapm.R
import unnamed.CrashLogger
import unnamed.PrefsCache
import unnamed.SdkFactory

class CrashActivity : AppCompatActivity() {
    var titleView: TextView? = null
    var crashView: TextView? = null
    var confirmButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        bindViews()
        bindCrashInfo()
    }


    fun bindCrashInfo() {
        // Missing extras give a null text and a crash report, since isBlock defaults to false.
        val info = intent.getStringExtra("crashInfo")
        val isBlock = intent.getBooleanExtra("isBlock", false)
        if (isBlock) {
            titleView?.text = "Block Report"
        }
        crashView?.text = info
        // The report text is built once here, so what is sent on confirm is fixed when the
        // activity opens.
        val mDingStr = if (isBlock) {
            "产品号" + SdkFactory
                .productInfo().prdId + "发生了卡顿：卡顿信息如下：\n" + buildReport(info)
        } else {
            "产品号" + SdkFactory
                .productInfo().prdId + "发生了崩溃：崩溃信息如下：\n" + info
        }

        confirmButton?.setOnClickListener {
            CrashLogger.logger.report(mDingStr)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


    }



    fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        crashView = findViewById(R.id.tv_crash)
        confirmButton = findViewById(R.id.tv_confirm)
    }
    fun buildReport(report: String?): String {
        // The raw string keeps its source indentation, so every header line after the first starts
        // with the spaces shown here.
        val basicInfo = """************* Log Head ****************
            AppName            : ${AppUtils.getAppName()}
            ProductID          : ${SdkFactory.productInfo().prdId}
            DeviceID           : ${DeviceUtils.getAndroidID()}
            ActivityChannel    : ${PrefsCache.getCachedToken()}
            Device Manufacturer: ${Build.MANUFACTURER}
            Device Model       : ${Build.MODEL}
            Android Version    : ${Build.VERSION.RELEASE}
            Android SDK        : ${Build.VERSION.SDK_INT}
            App VersionName    : ${AppUtils.getAppVersionName()}
            App VersionCode    : ${AppUtils.getAppVersionCode()}
            ************* Log Head ****************"""
        return basicInfo + "\n" + report
    }


}
