/*
 * Logs slow requests as warnings under the CMTIRTSDK tag. writeLog measures the time elapsed since
 * a given start timestamp and writes anything only when that reaches MIN_TIME milliseconds. The
 * line holds the formatted start time, the message with its URL placeholder filled in, and the
 * elapsed milliseconds.
 */
package com.nd.android.cmtirt.utils;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本sdk日志记录工具方法
 */

public class CmtIrtSdkLog {
	private static final String LOG_FORMAT = "[%1s] : %2s : 耗时:%3s";
	private static final String TAG = "CMTIRTSDK";
    /**
     * "HH" is the 24-hour field, so 13:05 and 01:05 print differently.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * formatTime synchronizes on this shared instance because SimpleDateFormat keeps mutable state
     * between format calls.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);
    /**
     * Threshold in milliseconds that setMinTime can change at runtime; with 1000, a request that
     * took 999 ms is skipped and one that took 1000 ms is logged.
     */
    public static long MIN_TIME = 1000l;

    private static String formatTime(long time) {
        String result = "";
        try {
            synchronized (sdf) {
                result = sdf.format(new Date(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void setMinTime(long time) {
        MIN_TIME = time;
    }

    /**
     * 写日志
     * 
     * @param requestStartTime
     *            请求开始时间 sdf.format(date) 用于计算耗时 单位毫秒
     */
    public static void writeLog(String exceptionMsg, long requestStartTime) {
        try {
            long time = System.currentTimeMillis() - requestStartTime;
            if (time < MIN_TIME) {
                return;
            }
            // The "${CmtIrtUrl}" placeholder is replaced with the configured base URL before
            // formatting; a null message throws here, the catch below absorbs it and nothing is
            // logged.
            String log = String.format(LOG_FORMAT, formatTime(requestStartTime), exceptionMsg.replace("${CmtIrtUrl}", CmtIrtConfigManager.INSTANCE.getCmtIrtUrl()),
                    String.valueOf(time));
            Logger.w(TAG, log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
