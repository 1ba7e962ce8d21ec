/*
 * Holds state shared across the monitor: the application context and the executors its tasks run
 * on.
 */
package com.velsavan.android.monitor

import android.content.Context
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AmUtils {
    var context: Context? = null
        set(value) {
            value?.let { field = it.applicationContext }
        }
    val executor: ExecutorService = Executors.newScheduledThreadPool(2) { Thread(it, "AM-Background").also { it.priority = Thread.MIN_PRIORITY } }
    /**
     * A single thread, so tasks submitted through runOnExit run one at a time in submission order.
     */
    val executorOnly: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "AM-onExit").also { it.priority = Thread.MIN_PRIORITY } }
    var uploadExecutor: Executor? = null
}
