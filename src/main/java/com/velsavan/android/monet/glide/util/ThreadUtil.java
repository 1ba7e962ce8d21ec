/*
 * Detects work started on the Android main thread and logs it, printing the caller's stack in
 * debug builds. It also returns stack text beginning just below a named helper.
 */
package com.velsavan.android.monet.glide.util;

import com.bumptech.glide.util.Util;
import com.velsavan.android.monet.core.MonetLogger;

public class ThreadUtil {

    public static void warnOnMainThread(String method) {
        if (Util.isOnMainThread()) {
            // In debug mode printThreadStack logs the trace and returns true, which skips the
            // one-line message; otherwise only that message is logged.
            if (!MonetLogger.isAppDebug() || !printThreadStack()) {
                MonetLogger.e(method + " has i/o operation (or low performance) on the main thread");
            }
        }
    }

    public static boolean printThreadStack() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        if (stacks != null) {
            StringBuilder stack =  new StringBuilder();
            stack.append("You must call this method on a background thread!!!\n");
            // Frames up to and including the first one named warnOnMainThread are skipped, so the
            // trace starts at its caller. Called from anywhere else, no frame matches and only the
            // header line is logged.
            boolean caller = false;
            for (StackTraceElement elem : stacks) {
                if (!caller) {
                    if (elem.getMethodName().equals("warnOnMainThread")) {
                        caller = true;
                    }
                } else {
                    stack.append(elem).append('\n');
                }
            }
            MonetLogger.e(stack.toString());
            return true;
        }
        return false;
    }

    public static String getThreadStack() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        if (stacks != null) {
            StringBuilder stack =  new StringBuilder();
            // Same skip rule keyed on getThreadStack, so the text begins at the frame that called
            // it, or is empty if no frame has that name.
            boolean caller = false;
            for (StackTraceElement elem : stacks) {
                if (!caller) {
                    if (elem.getMethodName().equals("getThreadStack")) {
                        caller = true;
                    }
                } else {
                    stack.append(elem).append('\n');
                }
            }
            return stack.toString();
        }
        return "";
    }
}
