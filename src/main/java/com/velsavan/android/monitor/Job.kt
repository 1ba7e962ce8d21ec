/*
 * Wraps a Runnable so it can first sleep for delay milliseconds and be cancelled before or during
 * that wait; cancel sets the flag and interrupts the sleeping thread.
 */
package com.velsavan.android.monitor

import java.lang.ref.WeakReference

// 此类必须在回调线程内释放，确保在Thread.currentThread()时一定是执行任务的线程
// 在非执行任务的线程之外释放可能会造成Thread引用不正确

class Job(val runnable: Runnable, val delay: Long): Runnable {

    var threadRef: WeakReference<Thread>? = null
    var isCancel = false

    fun cancel() {
        if (!isCancel) {
            isCancel = true
            threadRef?.get()?.interrupt()
        }
    }

    override fun run() {
        try {
            if (delay > 0) {
                // The thread is recorded only when there is a sleep to interrupt; with delay 0,
                // cancel only sets the flag.
                threadRef = WeakReference(Thread.currentThread())
                Thread.sleep(delay)
            }
            // Checked after the sleep, so a cancel that comes during the wait skips the runnable.
            if (!isCancel) {
                runnable.run()
            }
        } catch (e: InterruptedException) {
        } catch (e: Throwable) {
            AmLogger.e { e }
        } finally {
            threadRef = null
        }
    }
}
