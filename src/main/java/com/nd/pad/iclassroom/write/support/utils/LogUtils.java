/*
 * Logs to Logcat with a fixed prefix and, for most calls, also appends a timestamped line to a
 * text file on external storage. When no tag is given, one is built from the calling frame's
 * class, method and line number. isDebugLogOpen can switch off debug output from d and dNet, while
 * info, warn and error output is always emitted. Info goes only to Logcat, and warn and error
 * always go to the file as well. The static initializer deletes either log file when the class
 * loads, once that file has reached 50 MB.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    private static final String LOG_PREFIX = "IcrLogPrefix Write ";
    private static final int DEFAULT_TRACE_LEVEL = 5;

    // 调试日志开关
    private static final boolean IS_LOG_OPEN = true;

    /**
     * Checked only by d and dNet; starts from IS_LOG_OPEN.
     */
    private static boolean isDebugLogOpen = IS_LOG_OPEN;

    private static final String LOG_FILE_NAME = new File("/sdcard/com.nd.pad.smartclass/log/log_file_write_presenter.txt").getAbsolutePath();

    private static final long MAX_LOG_FILE_SIZE = 1024 * 1024 * 50; // 50M
    private static final boolean willThrowRuntimeException = false;

    /**
     * dNet writes here instead of to the main log file.
     */
    private static final String LOG_FILE_NAME_NETWORK = new File("/sdcard", "com.nd.pad.smartclass/log/log_file_network.txt")
            .getAbsolutePath();

    static {
        // 如果文件大小超过50M, 则删除
        deleteFileIfExceedSize(LOG_FILE_NAME, 1024 * 1024 * 50);
        deleteFileIfExceedSize(LOG_FILE_NAME_NETWORK, 1024 * 1024 * 50);
    }

    /**
     * Deletes rather than truncates, and writeToFile recreates the file on the next write; size is
     * checked only from the static initializer, so a log can grow past the limit while the process
     * runs.
     */
    private static void deleteFileIfExceedSize(String filename, long maxSize) {
        File file = new File(filename);
        if (file.exists() && file.isFile()) {
            if (file.length() >= maxSize) {
                file.delete();
            }
        }
    }

    /**
     * SimpleDateFormat is not thread-safe, so writeToSdCard formats under a lock on this instance.
     */
    final private static SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static String generateTag(int traceLevel) {
        // The depth counts frames from the top of the current stack, including those of
        // Thread.getStackTrace and this method, so the chosen frame depends on how many LogUtils
        // calls lie between the caller and here. Adding or removing a wrapper layer changes which
        // caller is named. dNet passes 4 because it is entered directly, one layer fewer than the
        // one-argument d overloads.
        StackTraceElement elm = Thread.currentThread().getStackTrace()[traceLevel];
        String name = elm.getClassName();
        // Keeps only the simple class name, so "a.b.Foo$Bar" becomes "Foo$Bar".
        name = name.substring(name.lastIndexOf(".") + 1);
        return String.format(Locale.CHINA, "%s.%s(L:%d)", name, elm.getMethodName(), elm.getLineNumber());
    }

    // /////////////////////
    // Info
    // //////////////////////
    public static void i(String tag, String message) {
        // Info never writes to the file, and isDebugLogOpen does not affect it.
        if (tag == null) {
            tag = generateTag(DEFAULT_TRACE_LEVEL);
        }
        Log.i(tag, LOG_PREFIX + message);
    }

    public static void i(String message) {
        i(null, message);
    }

    // /////////////////////
    // Debug
    // //////////////////////
    public static void d(String tag, String message, boolean is_log_to_file) {
        if (!isDebugLogOpen) {
            return;
        }
        if (tag == null) {
            tag = generateTag(DEFAULT_TRACE_LEVEL);
        }
        Log.d(tag, LOG_PREFIX + message);

        // The two-argument and one-argument overloads always pass true here.
        if (is_log_to_file) {
            writeToSdCard(LOG_FILE_NAME, "D ", tag, message);
        }
    }

    public static void d(String tag, String message) {
        d(tag, message, true);
    }

    public static void d(String message) {
        d(null, message, true);
    }

    public static void d(String message, boolean is_log_to_file) {
        d(null, message, is_log_to_file);
    }

    public static void dNet(String tag, String message, boolean is_log_to_file) {
        if (!isDebugLogOpen) {
            return;
        }
        if (tag == null) {
            tag = generateTag(4);
        }
        Log.d(tag, LOG_PREFIX + message);

        if (is_log_to_file) {
            writeToSdCard(LOG_FILE_NAME_NETWORK, "D ", tag, message);
        }
    }

    // /////////////////////
    // Warn
    // //////////////////////

    private static void wLocal(String tag, String message) {
        if (tag == null) {
            tag = generateTag(DEFAULT_TRACE_LEVEL);
        }
        Log.w(tag, LOG_PREFIX + message);
        // Warnings reach the file regardless of isDebugLogOpen, and so do errors in eLocal.
        writeToSdCard(LOG_FILE_NAME, "W ", tag, message);
    }

    public static void w(String tag, String message) {
        wLocal(tag, message);
    }

    public static void w(String message) {
        wLocal(null, message);
    }

    // /////////////////////
    // Error
    // //////////////////////
    private static void eLocal(String tag, String message) {
        if (tag == null) {
            tag = generateTag(DEFAULT_TRACE_LEVEL);
        }
        Log.e(tag, LOG_PREFIX + message);
        writeToSdCard(LOG_FILE_NAME, "E ", tag, message);
    }

    public static void e(String tag, String message) {
        eLocal(tag, message);
    }

    public static void e(String message) {
        eLocal(null, message);
    }

    private static void writeToSdCard(String fileName, String type, String tag, String content) {
        long timeInMill = System.currentTimeMillis();
        Date curDate = new Date(timeInMill);
        String formattedTime;
        // The file line holds the type letter, the formatted time, the raw milliseconds, the tag
        // and then the message.
        synchronized (sFormat) {
            formattedTime = sFormat.format(curDate);
        }
        writeToFile(fileName, type + formattedTime + " timeInMill=" + timeInMill + " TAG=" + tag + " " + content);
    }

    public static void logOrThrowException(String message) {
        // Logs at error level through eLocal, to Logcat and the file, with a tag taken from the
        // calling frame.
        eLocal(null, message);
    }

    /**
     * 返回值：是否成功
     */
    public static boolean writeToFile(String filePath, String content) {
        BufferedWriter writer = null;
        try {
            File file = new File(filePath);
            // Missing parent directories are created along with the file.
            if (!file.exists()) {
                createFile(file);
            }

            // Opens in append mode, so each call adds one newline-terminated line; returns true
            // after a successful flush and false on any exception.
            writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(content).append("\n");
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public static void createFile(File file) throws IOException {
        if (!file.exists()) {
            createDir(file.getParentFile());
            // createNewFile returning false is raised as an IOException, and an existing directory
            // at the path is rejected too.
            if (!file.createNewFile()) {
                throw new IOException("fail to create file:" + file.getAbsolutePath());
            }
        } else if (file.isDirectory()) {
            throw new IOException("cannot create file, the file to create is a directory:" + file.getAbsolutePath());
        }
    }

    public static void createDir(File file) throws IOException {
        if (file.exists()) {
            if (!file.isDirectory()) {
                throw new IOException("the dir:" + file.getAbsolutePath() + " to create is an existing file");
            }
        } else if (!file.mkdirs()) {
            if (!file.isDirectory()) {
                throw new IOException("cannot create dir:" + file.getAbsolutePath());
            }
        }
    }

    public static void LogLongString(String tag, String string) {
        // The text is split into 2000-character chunks, each logged through d(tag, message) and so
        // also written to the file.
        int MAX_LOG_LENGTH = 2000;
        int MAX_FOR_COUNT = 100;
        int start = 0, end = MAX_LOG_LENGTH, n = 0;
        int length = string.length();
        // Example: length 4500 logs "0:::" with chars 0-1999, then "1:::" with chars 2000-3999,
        // then chars 4000-4499 with no number; a length of exactly 2000 logs once with no number.
        // After 100 numbered chunks the loop stops and any remaining text is not logged.
        while (n < MAX_FOR_COUNT) {
            if (length > end) {
                d(tag, n + ":::" + string.substring(start, end));
                start = end;
                end += MAX_LOG_LENGTH;
                n++;

            } else {
                d(tag, string.substring(start, length));
                break;
            }
        }
    }
}
