/*
 * Static logging calls at four levels, i, e, d and w, each taking its tag as a Class or a String;
 * every body shown is empty, so nothing is written.
 */
package com.nd.android.skin.log;

/**
 * 日志打印
 */
public class Logger {
    public static void i(Class<?> clazz, String msg) {
    }

    public static void i(String simpleName, String msg) {
    }

    public static void e(Class<?> clazz, String msg) {
    }

    public static void e(String simpleName, String msg) {
    }

    public static void d(Class<?> clazz, String msg) {
    }

    public static void d(String simpleName, String msg) {
    }

    public static void w(Class<?> clazz, String msg) {
    }

    public static void w(String simpleName, String msg) {
    }
}
