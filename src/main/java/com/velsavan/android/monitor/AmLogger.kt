/*
 * Logs for the monitor. d, ws and w log only while isDebug is true, and e and es always log at
 * warn level under tag4E.
 */
package com.velsavan.android.monitor

import android.content.pm.ApplicationInfo
import android.util.Log

object AmLogger {
    const val tag = "AMonitor[d]"
    const val tag4E = "AMonitor[w]"

    /**
     * Computed once, when the object is first used, from the app's debuggable flag. It is false if
     * AmUtils.context was still null then.
     */
    var isDebug = isAppDebug()

    private fun isAppDebug(): Boolean {
        return AmUtils.context?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false
    }

    /**
     * Messages are lambdas, so a skipped call never builds its string.
     */
    fun d(msg: () -> String) {
        if (!isDebug) return
        Log.d(tag, msg())
    }

    fun ws(msg: () -> String) {
        if (!isDebug) return
        Log.i(tag, msg())
    }

    fun w(msg: () -> Throwable) {
        if (!isDebug) return
        Log.i(tag, "DebugOnly", msg())
    }

    fun e(msg: () -> Throwable) {
        Log.w(tag4E, msg())
    }

    fun es(msg: () -> String) {
        Log.w(tag4E, msg())
    }
}
