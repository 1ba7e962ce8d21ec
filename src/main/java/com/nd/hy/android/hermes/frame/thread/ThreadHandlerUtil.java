/*
 * Installs an uncaught-exception handler on a given thread or the current one; passing null
 * selects a shared default that only logs the throwable through Ln.
 */
package com.nd.hy.android.hermes.frame.thread;

import com.nd.hy.android.commons.util.Ln;

public class ThreadHandlerUtil {

    private static Thread.UncaughtExceptionHandler sDefaultHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable ignore) {
            Ln.e(ignore);
        }
    };


    public static void configThreadCaughtHandler(Thread.UncaughtExceptionHandler handler) {
        configThreadCaughtHandler(Thread.currentThread(), handler);
    }

    public static void configThreadCaughtHandler(Thread thread, Thread.UncaughtExceptionHandler handler) {
        // A null handler is swapped for the logging default, so this call never clears a thread's
        // handler.
        thread.setUncaughtExceptionHandler(
                handler == null ? sDefaultHandler : handler
        );
    }


}
