/*
 * Logs through static d, e and w calls that each build a tag from the calling stack frame and
 * write to the android Log. While the shared static switch is on, they also write to the smartcan
 * Logger. The two-argument forms prefix the message with the name in brackets, so d("Up", "ok")
 * logs "[Up]ok".
 */
package com.nd.sdp.courseware.exerciseupload.utils;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Locale;

public class LogUtils {

    /**
     * The frame index is fixed, so the tag names the right caller only while generateTag is called
     * directly from a d, e or w method; any extra call layer in between shifts which frame is
     * read.
     */
    private static final int DEFAULT_TRACE_LEVEL = 4;
    /**
     * Gates only the Logger output; the android Log call runs whatever this holds.
     */
    private static boolean isLogOpen = true;

    public static void setIsLogOpen(boolean isOpen){
        isLogOpen = isOpen;
    }


    public static void d(String msg) {
        String tag = generateTag(DEFAULT_TRACE_LEVEL);
        if (isLogOpen) {
            Logger.d(tag, msg);
        }
        Log.d(tag, msg);
    }

    public static void d(String name, String msg) {
        String tag = generateTag(DEFAULT_TRACE_LEVEL);
        if (isLogOpen) {
            Logger.d(tag, "[" + name + "]" + msg);
        }
        Log.d(tag, "[" + name + "]" + msg);
    }


    public static void e(String msg) {
        String tag = generateTag(DEFAULT_TRACE_LEVEL);
        if (isLogOpen) {
            Logger.e(tag, msg);
        }
        Log.e(tag, msg);
    }

    public static void e(String name, String msg) {
        String tag = generateTag(DEFAULT_TRACE_LEVEL);
        if (isLogOpen) {
            Logger.e(tag, "[" + name + "]" + msg);
        }
        Log.e(tag, "[" + name + "]" + msg);
    }

    public static void w(String msg) {
        String tag = generateTag(DEFAULT_TRACE_LEVEL);
        if (isLogOpen) {
            Logger.w(tag, msg);
        }
        Log.w(tag, msg);
    }

    public static void w(String name, String msg) {
        String tag = generateTag(DEFAULT_TRACE_LEVEL);
        if (isLogOpen) {
            Logger.w(tag, "[" + name + "]" + msg);
        }
        Log.w(tag, "[" + name + "]" + msg);
    }

    private static String generateTag(int level) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[level];

        String tag = caller.getClassName();

        tag = tag.substring(tag.lastIndexOf(".") + 1);

        return String.format(Locale.CHINA, "%s.%s(L:%d)", tag, caller.getMethodName(), caller.getLineNumber());

    }
}
