/*
 * A started service that logs when a running process carries the app's package name, and calls
 * AndroidMonitor.close when the user removes the app's task.
 */
package com.velsavan.android.monitor

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

class AppMonitorService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the ActivityManager or its process list is null, the service returns START_NOT_STICKY
        // without scanning.
        for (appProcess in am?.runningAppProcesses ?: return START_NOT_STICKY) {
            if (applicationContext.packageName == appProcess.processName) {
                AmLogger.d { "Application is Running." }
            }
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        AndroidMonitor.close(applicationContext)
    }
}
