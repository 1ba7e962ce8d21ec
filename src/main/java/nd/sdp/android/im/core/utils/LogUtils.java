package nd.sdp.android.im.core.utils;

import android.util.Log;

/**
 * IM SDK的日志输出，设置了CustomLogger时交给它输出，否则输出到logcat
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "IMSDK";

    private static CustomLogger sCustomLogger;

    /**
     * 自定义日志输出
     */
    public interface CustomLogger {
        void d(String tag, String msg);

        void d(String tag, String msg, Throwable e);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable e);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable e);

        void v(String tag, String msg);

        void v(String tag, String msg, Throwable e);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable e);

        void w(String tag, Throwable e);
    }

    public static void setCustomLogger(CustomLogger customLogger) {
        sCustomLogger = customLogger;
    }

    public static void d(String tag, String msg) {
        if (sCustomLogger != null) {
            sCustomLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sCustomLogger != null) {
            sCustomLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * 用默认tag输出警告
     */
    public static void w(String msg) {
        if (sCustomLogger != null) {
            sCustomLogger.w(DEFAULT_TAG, msg);
        } else {
            Log.w(DEFAULT_TAG, msg);
        }
    }

    /**
     * 输出当前线程的调用栈（最多depth层，不含本方法），用于排查是谁调用了不该调用的方法
     *
     * @param msg   写在调用栈前面的说明
     * @param depth 最多输出的层数
     * @return 输出的内容
     */
    public static String printInvokeStack(String msg, int depth) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder(msg == null ? "" : msg);
        // The frames up to the last one of this class (getStackTrace and this method) are skipped.
        int start = 0;
        for (int i = 0; i < elements.length; i++) {
            if (LogUtils.class.getName().equals(elements[i].getClassName())) {
                start = i + 1;
            }
        }
        for (int i = start; i < elements.length && i < start + depth; i++) {
            builder.append("\n\tat ").append(elements[i].toString());
        }
        String stack = builder.toString();
        w(stack);
        return stack;
    }
}
