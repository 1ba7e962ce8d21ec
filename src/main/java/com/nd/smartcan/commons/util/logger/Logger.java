package com.nd.smartcan.commons.util.logger;

/**
 * 日志工具类, 所有日志经由当前的 ILoggerStrategy 输出(默认 LoggerStrategyDefault)
 */
public final class Logger {

    private static volatile ILoggerStrategy sStrategy = new LoggerStrategyDefault();

    private Logger() {
    }

    /**
     * 设置日志策略, 传 null 恢复默认策略
     */
    public static void setStrategy(ILoggerStrategy strategy) {
        sStrategy = strategy == null ? new LoggerStrategyDefault() : strategy;
    }

    public static ILoggerStrategy getStrategy() {
        return sStrategy;
    }

    public static void v(String tag, String msg) {
        sStrategy.v(tag, msg);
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

    /**
     * 以类名作为tag
     */
    public static void v(Class<?> cls, String msg) {
        v(tagOf(cls), msg);
    }

    public static void d(Class<?> cls, String msg) {
        d(tagOf(cls), msg);
    }

    public static void i(Class<?> cls, String msg) {
        i(tagOf(cls), msg);
    }

    public static void w(Class<?> cls, String msg) {
        w(tagOf(cls), msg);
    }

    public static void e(Class<?> cls, String msg) {
        e(tagOf(cls), msg);
    }

    /**
     * @param level android.util.Log 的级别
     */
    public static void write(int level, String tag, String msg) {
        sStrategy.write(level, tag, msg);
    }

    private static String tagOf(Class<?> cls) {
        return cls == null ? "" : cls.getSimpleName();
    }
}
