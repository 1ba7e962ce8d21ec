/*
 * Measures how long a search provider takes, per provider name: registerProvider stamps the start
 * time in a shared static map, and a later printProviderExecutedTime call compares the current
 * time against that stamp. When the elapsed time passes the threshold, a SearchStuckException
 * naming the provider, keyword and duration is sent through CustomerLogReportUtils.
 */
package com.nd.sdp.android.common.search_widget.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.search_widget.exception.SearchStuckException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 定义一个工具类，记录Provider的执行耗时
 */
public class ProviderPerformanceUtil {
    //超过一定的毫秒值就视为卡住了。
    private static final long DEFAULT_FILTER_TIME = 3000;
    /**
     * Keyed by provider name; registering the same name again overwrites the earlier start time.
     */
    private static final Map<String, Long> TIME_MAP = new HashMap<>();

    private ProviderPerformanceUtil() {

    }

    public static void registerProvider(String providerName) {
        if (TextUtils.isEmpty(providerName)) {
            return;
        }
        TIME_MAP.put(providerName, System.currentTimeMillis());
    }

    public static void printProviderExecutedTime(String providerName, String keyword, long filterTime) {
        long curTime = System.currentTimeMillis();
        // A name that was never registered returns here and nothing is reported.
        if (TIME_MAP.get(providerName) == null) {
            return;
        }
        long result = curTime - TIME_MAP.get(providerName);
        if (result > filterTime) {
            String msg = String.format(Locale.CHINA, "\"%s\" provider search keyword \"%s\" consumed time %d[ms]",
                    providerName, keyword, result);
            Log.d("Performance", "exception " + msg + " reported.");
            CustomerLogReportUtils.reportException(new SearchStuckException(msg));
        }
    }

    /**
     * 打印provider的执行时间，时间单位为毫秒
     *
     * @param providerName
     * @param keyword
     */
    public static void printProviderExecutedTime(String providerName, String keyword) {
        printProviderExecutedTime(providerName, keyword, DEFAULT_FILTER_TIME);
    }
}
