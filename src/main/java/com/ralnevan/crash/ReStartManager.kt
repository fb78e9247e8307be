/*
 * Restarts the app in two stages: restartApp, called from the running process, packs the next
 * intents and the caller's pid into an intent for the ReStartManager activity, and that activity
 * ends the caller's process, starts the packed intents as one batch and stops its own process.
 * Because the pid sent is the caller's own, restartApp must run in the process meant to be
 * replaced. isRestarterProcess checks the current pid's process name for a fixed suffix.
 */
package com.ralnevan.crash

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class ReStartManager : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kill the original process, then relaunch the saved intents and exit this one
        val mainPid = intent.getIntExtra(RestartHelper.KEY_MAIN_PROCESS_PID, -1)
        Process.killProcess(mainPid)
        val intents =
            intent.getParcelableArrayListExtra<Intent>(RestartHelper.KEY_RESTART_INTENTS)
        // The intents come only from restartApp; if the extra is absent, the non-null assertion
        // throws before anything is started.
        startActivities(intents!!.toTypedArray())
        finish()
        // Exiting the runtime stops this process too, so nothing left in it survives the restart.
        Runtime.getRuntime().exit(0)
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    companion object RestartHelper {
        internal const val KEY_RESTART_INTENTS = "key_restart_intents"
        internal const val KEY_MAIN_PROCESS_PID = "key_main_process_pid"

        /**
         * True only when this pid's process name contains ":obraren_restarter". If the process list
         * is null, this returns false.
         */
        fun isRestarterProcess(context: Context): Boolean {
            val currentPid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = manager.runningAppProcesses
            if (processes != null) {
                for (process in processes) {
                    if (process.pid == currentPid) {
                        val processName = process.processName
                        if (processName.contains(":obraren_restarter")) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmOverloads
        fun restartApp(mContext: Context, vararg nextIntents: Intent) {
            if (nextIntents.isEmpty()) {
                throw IllegalArgumentException("restart intents is empty")
            }
            // Only the first intent clears the task, so it becomes the root of a new task and the
            // later ones stack above it; for example, [home, detail] opens detail over home.
            nextIntents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val intent = Intent(mContext, ReStartManager::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putParcelableArrayListExtra(
                KEY_RESTART_INTENTS,
                arrayListOf(*nextIntents)
            )
            // The restarter kills the caller's process by this pid
            intent.putExtra(KEY_MAIN_PROCESS_PID, Process.myPid())
            mContext.startActivity(intent)
        }
    }


}
