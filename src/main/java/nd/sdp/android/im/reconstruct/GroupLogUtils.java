/*
 * Static logging facade. Each method builds a tag from its caller's stack frame in the form
 * "Class.method(L:line)" and sends the message to customLogger. If customLogger has been set to
 * null, the message goes straight to LogProxy instead. The default customLogger is ProxyLogger,
 * which forwards to LogProxy and also prints the stack trace of any throwable. setCustomLogger
 * replaces the logger for every caller. Every tag depends on getCallerStackTraceElement being
 * reached at a fixed call depth.
 */
package nd.sdp.android.im.reconstruct;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

public class GroupLogUtils {

    static final boolean allowD = true;
    static final boolean allowE = true;
    static final boolean allowI = true;
    static final boolean allowV = true;
    static final boolean allowW = true;

    public static final boolean allowWtf = true;

    private static final String customTagPrefix = "";

    /**
     * Shared by all threads; setting it to null makes every method use its own LogProxy fallback
     * branch.
     */
    private static CustomLogger customLogger = new ProxyLogger();

    private GroupLogUtils() {
    }

    /**
     * Keeps only the simple class name, e.g. "nd.sdp.android.im.reconstruct.GroupSyncUtil" becomes
     * "GroupSyncUtil", giving "GroupSyncUtil.fullupdate(L:494)". If anything throws, such as a
     * null caller, the unformatted pattern "%s.%s(L:%d)" is returned instead.
     */
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        try {
            String callerClazzName = caller.getClassName();
            callerClazzName = callerClazzName.substring(callerClazzName
                    .lastIndexOf(".") + 1);
            tag = String.format(tag, callerClazzName, caller.getMethodName(),
                    caller.getLineNumber());
            // A non-empty prefix is joined with a colon, e.g. prefix "im" gives
            // "im:GroupSyncUtil.fullupdate(L:494)".
            tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix
                    + ":" + tag;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    /**
     * Not synchronized; the new logger applies globally to calls made afterwards.
     */
    public static void setCustomLogger(CustomLogger customLogger) {
        GroupLogUtils.customLogger = customLogger;
    }

    public static void d(String content) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.d(tag, content);
        } else {
            LogProxy.d(tag, content);
        }
    }

    /**
     * The custom logger receives only content, with the generated tag. The LogProxy fallback puts
     * the tag argument in front of the content, separated by a space.
     */
    public static void d(String tag, String content) {
        String callTag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.d(callTag, content);
        } else {
            LogProxy.d(callTag, tag + " " + content);
        }
    }

    /**
     * The custom logger receives the throwable itself; the fallback logs only its message after a
     * comma.
     */
    public static void d(String content, Throwable tr) {
        String callTag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.d(callTag, content, tr);
        } else {
            LogProxy.d(callTag, content + "," + (tr == null ? "" : tr.getMessage()));
        }
    }

    public static void e(String content) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.e(tag, content);
        } else {
            LogProxy.e(tag, content);
        }
    }

    /**
     * Through the custom logger, only the second argument is logged as the message. The fallback
     * joins both arguments with a comma, e.g. "load" and "failed" give "load,failed".
     */
    public static void e(String content, String tag) {
        String callTag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.e(callTag, tag);
        } else {
            LogProxy.e(callTag, content + "," + tag);
        }
    }

    public static void e(String content, Throwable tr) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.e(tag, content, tr);
        } else {
            LogProxy.e(tag, content + "," + (tr == null ? "" : tr.getMessage()));
        }
    }

    public static void i(String content) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.i(tag, content);
        } else {
            LogProxy.i(tag, content);
        }
    }

    public static void i(String content, String tag) {
        String callTag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.i(callTag, tag);
        } else {
            LogProxy.i(callTag, content + "," + tag);
        }
    }

    public static void i(String content, Throwable tr) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.i(tag, content, tr);
        } else {
            LogProxy.i(tag, content + "," + (tr == null ? "" : tr.getMessage()));
        }
    }

    public static void v(String content) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.v(tag, content);
        } else {
            LogProxy.v(tag, content);
        }
    }

    public static void v(String content, String tag) {
        String callTag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.v(callTag, tag);
        } else {
            LogProxy.v(callTag, content + "," + tag);
        }
    }

    public static void v(String content, Throwable tr) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.v(tag, content, tr);
        } else {
            LogProxy.v(tag, content + "," + (tr == null ? "" : tr.getMessage()));
        }
    }

    public static void w(String content) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.w(tag, content);
        } else {
            LogProxy.w(tag, content);
        }
    }

    /**
     * Unlike the other two-string fallbacks, this one joins the arguments with a space rather than
     * a comma.
     */
    public static void w(String content, String tag) {
        String callTag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.w(callTag, tag);
        } else {
            LogProxy.w(callTag, content + " " + tag);
        }
    }

    public static void w(String content, Throwable tr) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.w(tag, content, tr);
        } else {
            LogProxy.w(tag, content + "," + (tr == null ? "" : tr.getMessage()));
        }
    }

    /**
     * The fallback calls tr.getMessage() directly, so a null throwable throws NullPointerException
     * there; ProxyLogger.w checks for null first.
     */
    public static void w(Throwable tr) {
        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.w(tag, tr);
        } else {
            LogProxy.w(tag, tr.getMessage());
        }
    }

    /**
     * Default logger: the plain methods forward to LogProxy, and the throwable variants log only
     * the content and then print the stack trace.
     */
    private static class ProxyLogger implements CustomLogger {
        @Override
        public void d(String tag, String content) {
            LogProxy.d(tag, content);
        }

        @Override
        public void d(String tag, String content, Throwable tr) {
            LogProxy.d(tag, content);
            print(tr);
        }

        @Override
        public void e(String tag, String content) {
            LogProxy.e(tag, content);
        }

        @Override
        public void e(String tag, String content, Throwable tr) {
            LogProxy.e(tag, content);
            print(tr);
        }

        @Override
        public void i(String tag, String content) {
            LogProxy.i(tag, content);
        }

        @Override
        public void i(String tag, String content, Throwable tr) {
            LogProxy.i(tag, content);
            print(tr);
        }

        @Override
        public void v(String tag, String content) {
            LogProxy.v(tag, content);
        }

        @Override
        public void v(String tag, String content, Throwable tr) {
            LogProxy.v(tag, content);
            print(tr);
        }

        @Override
        public void w(String tag, String content) {
            LogProxy.w(tag, content);
        }

        @Override
        public void w(String tag, String content, Throwable tr) {
            LogProxy.w(tag, content);
            print(tr);
        }

        /**
         * With a null throwable, nothing is logged at all.
         */
        @Override
        public void w(String tag, Throwable tr) {
            if (tr != null) {
                LogProxy.w(tag, tr.getMessage());
            }
            print(tr);
        }

        private void print(Throwable tr) {
            if (tr != null) {
                tr.printStackTrace();
            }
        }
    }

    /**
     * Index 4 depends on the exact call depth. This must be called directly from one of the
     * logging methods above, so that the returned frame is their caller. Adding a wrapper layer or
     * calling it from elsewhere returns the wrong frame.
     */
    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * Prints the invoke stack.
     *
     * @param content  tag
     * @param maxCount 默认-1 全部输出
     */
    public static String printInvokeStack(String content, int maxCount) {
        // When maxCount is zero or negative, all frames are kept; otherwise at most maxCount are
        // kept. For example, 30 frames with maxCount 5 keeps the first 5, starting with this
        // method's own frame. Each frame becomes " frame\n". The result is logged with content as
        // the tag and also returned.
        final StringBuilder spaceStr = new StringBuilder("");
        Exception exception = new Exception("hhhhhhhhhhhhhhhhhhh");
        StackTraceElement[] stackTraceElements = exception.getStackTrace();
        int len = 0;
        if (maxCount <= 0) {
            len = stackTraceElements.length;
        } else {
            if (stackTraceElements.length < maxCount) {
                len = stackTraceElements.length;
            } else {
                len = maxCount;
            }
        }
        for (int i = 0; i < len; i++) {
            spaceStr.append(" " + stackTraceElements[i] + "\n");
        }
        LogProxy.w(content, spaceStr.toString());
        return spaceStr.toString();
    }

    /**
     * One method per log level, each with a variant that takes a throwable; w also has a form that
     * takes only a throwable.
     */
    public interface CustomLogger {
        void d(String tag, String content);

        void d(String tag, String content, Throwable tr);

        void e(String tag, String content);

        void e(String tag, String content, Throwable tr);

        void i(String tag, String content);

        void i(String tag, String content, Throwable tr);

        void v(String tag, String content);

        void v(String tag, String content, Throwable tr);

        void w(String tag, String content);

        void w(String tag, String content, Throwable tr);

        void w(String tag, Throwable tr);
    }
}
