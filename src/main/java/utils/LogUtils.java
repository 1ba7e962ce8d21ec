/*
 * Wraps android.util.Log with a call-site prefix and an optional append-to-file log. Each level
 * method walks the current stack to the first frame outside Thread and LogUtils. It prefixes the
 * message with that frame's thread name, file, line and method, and records the caller's class as
 * the fallback tag. writeLogToFile adds a time stamp and appends a CRLF-terminated line to a
 * per-day file under Log/<package>/, on the SD card or in internal cache. Both the level and the
 * on/off flag are constants, so every message is currently emitted.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogUtils {
    /**
     * This is the fallback tag for calls with an empty tag. getFunctionName overwrites it with the
     * caller's class name on every call; the methods that set and read it are synchronized.
     */
    public static String tag= "";
    /**
     * These values are the same as android.util.Log's priority constants.
     */
    public static final int ASSERT = 7;
    public static final int ERROR = 6;
    public static final int WARN = 5;
    public static final int INFO = 4;
    public static final int DEBUG = 3;
    public static final int VERBOSE = 2;
    /**
     * Messages below this level are dropped; at VERBOSE nothing is filtered.
     */
    private static final int logLevel = VERBOSE;
    private static final boolean logFlag = true;
    /**
     * getInstance is called only from static synchronized methods, so creating it lazily is
     * serialized on the class lock.
     */
    private static LogUtils instance;

    private static LogUtils getInstance() {
        if (instance == null) {
            instance = new LogUtils();
        }
        return instance;
    }

    private String getFunctionName() {
        // The stack starts with native VM frames and the Thread.getStackTrace frame, which are
        // skipped below, then the LogUtils frames. The first remaining frame is the code that
        // called the logging method.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            // getClass() is LogUtils here, so every frame of the logging methods, including all
            // overloads, is skipped.
            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            // This is set before the level method reads it, so an empty tag in the same call
            // resolves to the caller's fully qualified class name.
            tag = st.getClassName();
            return "[ " + Thread.currentThread().getName() + ": "
                    + st.getFileName() + ":" + st.getLineNumber() + " "
                    + st.getMethodName() + " ]";
        }
        // Returns null only if every frame was skipped; callers then log the message without a
        // prefix.
        return null;
    }

    public static void i(String msg) {
        i(null, msg);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static synchronized void i(String tag, String msg, Throwable tr) {
        if (!logFlag || INFO < logLevel) {
            return;
        }

        String realTag = getInstance().getFunctionName();
        if (realTag != null) {
            // The result looks like "[ main: MainActivity.java:42 onCreate ] - hello".
            msg = new StringBuilder(realTag).append(" - ").append(msg).toString();
        }

        // The parameter shadows the static field, so LogUtils.tag is spelled out to read the
        // fallback.
        tag = (TextUtils.isEmpty(tag)) ? LogUtils.tag : tag;
        if (tr == null) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, msg, tr);
        }
    }

    public static void d(String msg) {
        d(null, msg);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static synchronized void d(String tag, String msg, Throwable tr) {
        if (!logFlag || DEBUG < logLevel) {
            return;
        }

        String realTag = getInstance().getFunctionName();
        if (realTag != null) {
            msg = new StringBuilder(realTag).append(" - ").append(msg).toString();
        }
        tag = (TextUtils.isEmpty(tag)) ? LogUtils.tag : tag;
        if (tr == null) {
            Log.d(tag, msg);
        } else {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Verbose has no message-only overload, unlike the other levels.
     */
    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static synchronized void v(String tag, String msg, Throwable tr) {
        if (!logFlag || VERBOSE < logLevel) {
            return;
        }

        String realTag = getInstance().getFunctionName();
        if (realTag != null) {
            msg = new StringBuilder(realTag).append(" - ").append(msg).toString();
        }

        tag = (TextUtils.isEmpty(tag)) ? LogUtils.tag : tag;
        if (tr == null) {
            Log.v(tag, msg);
        } else {
            Log.v(tag, msg, tr);
        }
    }

    public static void w(String msg) {
        w(null, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static synchronized void w(String tag, String msg, Throwable tr) {
        if (!logFlag || WARN < logLevel) {
            return;
        }

        String realTag = getInstance().getFunctionName();
        if (realTag != null) {
            msg = new StringBuilder(realTag).append(" - ").append(msg).toString();
        }

        tag = (TextUtils.isEmpty(tag)) ? LogUtils.tag : tag;
        if (tr == null) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static synchronized void e(String tag, String msg, Throwable tr) {
        if (!logFlag || ERROR < logLevel) {
            return;
        }

        // Same prefix and tag handling as the other levels, but at error priority.
        String realTag = getInstance().getFunctionName();
        if (realTag != null) {
            msg = new StringBuilder(realTag).append(" - ").append(msg).toString();
        }

        tag = (TextUtils.isEmpty(tag)) ? LogUtils.tag : tag;
        if (tr == null) {
            Log.e(tag, msg);
        } else {
            Log.e(tag, msg, tr);
        }

    }

    /**
     * 将日志写入文件
     *
     * @param context context
     * @param content 需要写入的内容
     */
    public static void writeLogToFile(Context context, String content) {
        writeLogToFile(context, null, content);
    }

    /**
     * 将日志写入文件
     *
     * @param context context
     * @param dstDir  Log目录的子目录
     * @param content 需要写入的内容
     */
    public static synchronized void writeLogToFile(Context context, String dstDir, String content) {
        try {
            Calendar date = Calendar.getInstance();
            // Only the time of day goes into each line, while the date chooses the file. The same
            // Calendar is passed on so a line and its file agree, giving lines like "[14:03:27][
            // main: ... ] - content".
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String date_str = "[" + format.format(date.getTime()) + "]";

            String methodName = getInstance().getFunctionName();
            if (!TextUtils.isEmpty(methodName)) {
                methodName = new StringBuilder(date_str).append(methodName).append(" - ").append(content).toString();
            } else {
                methodName = new StringBuilder(date_str).append(content).toString();
            }

            // Each entry ends in CRLF so appended entries stay on separate lines. Content that
            // already ends in "\r\n" is not doubled.
            if (!methodName.endsWith("\r\n")) {
                methodName = methodName + "\r\n";
            }

            File file = getLogFileToWrite(context, dstDir, date);
            if (file == null) {
                return;
            }
            FileOutputStream fOut = null;
            try {
                // Opened in append mode, so each call adds to that day's file. Write errors are
                // swallowed here, and the outer catch only prints other exceptions.
                fOut = new FileOutputStream(file, true);
                // getBytes uses the platform default charset.
                fOut.write(methodName.getBytes());
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static File getLogFileToWrite(Context context, String dstDir, Calendar date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date_str = format.format(date.getTime()) + ".log";

        String sdCardPath = CommonSdCardUtils.getSdCardPath();
        // With an SD card the file ends up at <card root>/Log/<package
        // name>/[dstDir/]yyyy-MM-dd.log. Without one, the internal cache directory is used as
        // returned, with no separator added.
        StringBuilder rootCacheDirPath = new StringBuilder(sdCardPath == null ? "" : sdCardPath + File.separator);

        if (rootCacheDirPath.length() == 0)
            rootCacheDirPath.append(CommonSdCardUtils.getInternalStoreCacheDir(context));

        // If neither location is available, the caller writes nothing.
        if(rootCacheDirPath.length()==0) {
            return null;
        }

        rootCacheDirPath.append("Log" + File.separator);
        rootCacheDirPath.append(context.getPackageName() + File.separator);
        if (!TextUtils.isEmpty(dstDir)) {
            rootCacheDirPath.append(dstDir + File.separator);
        }

        File rootCacheDir = new File(rootCacheDirPath.toString());
        if (!rootCacheDir.exists()) {
            rootCacheDir.mkdirs();
        }

        File LogFile = new File(rootCacheDirPath + date_str);

        // One file per calendar day; an existing file is reused and appended to.
        if (!LogFile.exists()) {
            try {
                LogFile.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        return LogFile;
    }

}
