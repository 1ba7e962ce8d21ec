/*
 * Turns a caught exception into a thrown RuntimeException or a printed stack trace, but only while
 * DebugHelper reports debug mode; otherwise both calls do nothing.
 */
package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.debug.DebugHelper;

public class ExceptionUtil {

    /**
     * 若开启debug模式，对catch住的异常进行throw.
     *
     * @param e catch住的异常。
     */
    public static void exceptionThrow(Throwable e) {
        if (DebugHelper.isDebugMode()) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 若开启debug模式，对catch住的异常进行print.
     *
     * @param e catch住的异常。
     */
    public static void exceptionPrint(Throwable e) {
        if (DebugHelper.isDebugMode()) {
            e.printStackTrace();
        }
    }
}
