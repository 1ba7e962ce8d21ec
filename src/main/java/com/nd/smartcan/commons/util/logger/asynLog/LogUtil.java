package com.nd.smartcan.commons.util.logger.asynLog;

import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志格式化
 */
public final class LogUtil {

    private static final String LEVELS = "??VDIWEA";

    private LogUtil() {
    }

    /**
     * 例如: 2024-01-02 10:20:30.123 1234-5678/com.nd.app I/Tag: msg
     */
    public static String getFormatLog(String packageName, int level, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        char levelChar = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        return time + " " + Process.myPid() + "-" + Process.myTid() + "/" + packageName + " "
                + levelChar + "/" + tag + ": " + msg;
    }
}
