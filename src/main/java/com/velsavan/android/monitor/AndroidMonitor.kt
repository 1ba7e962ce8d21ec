/*
 * Drives the listed monitors, currently one PageUsed, through setup, upload and close. hasSetup
 * makes setup run once and lets upload and close act only after it. hasClose makes setup refuse to
 * run again once close has finished.
 */
package com.velsavan.android.monitor

import android.content.Context
import android.content.Intent
import com.velsavan.android.monitor.page.PageUsed
import com.velsavan.android.monitor.upload.SupportUtils
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

object AndroidMonitor {
    private val hasSetup = AtomicBoolean(false)
    private val hasClose = AtomicBoolean(false)

    private val monitors = listOf(PageUsed())

    fun setup(context: Context, uploadExecutor: Executor? = null) {
        if (hasClose.get()) {
            AmLogger.ws { "will setup on close." }
            return
        }
        hasSetup.runIfNot(true) {
            AmUtils.context = context
            AmUtils.uploadExecutor = uploadExecutor
            // Failures from onCreate or startService are only logged. The block still returns
            // normally, so hasSetup becomes true either way.
            try {
                if (SupportUtils.willRecordPageUse) {
                    monitors.forEach { it.onCreate(context) }
                    context.startService(Intent(context, AppMonitorService::class.java))
                }
            } catch (e: Throwable) {
                AmLogger.w { e }
            }
        }
    }

    fun upload(context: Context) {
        // Runs only after setup, while hasSetup is true. Passing reset=false leaves the flag set,
        // so upload can be called any number of times.
        hasSetup.runIfNot(false, false) {
            monitors.forEach { it.upload(context) }
        }
    }

    fun close(context: Context) {
        // When page recording is off, close returns at once and leaves both flags unchanged.
        if (!SupportUtils.willRecordPageUse) {
            return
        }
        // Runs onDestroy once. runIfNot then sets hasSetup to false, and hasClose blocks any later
        // setup.
        hasSetup.runIfNot(false) {
            monitors.forEach { it.onDestroy(context) }
            hasClose.set(true)
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        monitors.forEach { sb.append(it.toString()).append("\n") }
        return sb.toString()
    }
}
