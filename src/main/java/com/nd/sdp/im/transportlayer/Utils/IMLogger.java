package com.nd.sdp.im.transportlayer.Utils;

import android.util.Log;

/**
 * The IM modules' log. Lines go to the current strategy: logcat until a strategy is set (IMCore
 * and the transport services set one that also writes the "imlog" files).
 */
public final class IMLogger {

    private static final ILoggerStrategyEx DEFAULT = new ILoggerStrategyEx() {
        @Override
        public void v(String tag, String msg) {
            write(Log.VERBOSE, tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            write(Log.DEBUG, tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            write(Log.INFO, tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            write(Log.WARN, tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            write(Log.ERROR, tag, msg);
        }

        @Override
        public void write(int level, String tag, String msg) {
            Log.println(level, tag, String.valueOf(msg));
        }

        @Override
        public void refreshBuffer() {
        }
    };

    private static volatile ILoggerStrategyEx sStrategy = DEFAULT;

    private IMLogger() {
    }

    public static void setStrategy(ILoggerStrategyEx strategy) {
        sStrategy = strategy == null ? DEFAULT : strategy;
    }

    public static boolean isDefaultLogger() {
        return sStrategy == DEFAULT;
    }

    public static void refreshBuffer() {
        sStrategy.refreshBuffer();
    }

    public static void d(String tag, String msg) {
        sStrategy.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        sStrategy.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        sStrategy.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        sStrategy.e(tag, msg);
    }

    public static void d(Class<?> tag, String msg) {
        d(tag.getSimpleName(), msg);
    }

    public static void i(Class<?> tag, String msg) {
        i(tag.getSimpleName(), msg);
    }

    public static void w(Class<?> tag, String msg) {
        w(tag.getSimpleName(), msg);
    }

    public static void e(Class<?> tag, String msg) {
        e(tag.getSimpleName(), msg);
    }
}
