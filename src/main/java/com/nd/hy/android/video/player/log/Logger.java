/*
 * Declares a static printStackTrace(Throwable) whose body is empty.
 */
package com.nd.hy.android.video.player.log;

/**
 * 日志输出
 */

public class Logger {
    public static void printStackTrace(Throwable e) {
    }
}
