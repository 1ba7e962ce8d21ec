/*
 * Hands out one shared DateFormater per pattern string, building it on first request and caching
 * it in a concurrent map for every later caller. On an Android environment it keeps a
 * JavaDateFormater if that one formats the current date without failing, and otherwise falls back
 * to an AndroidDateFormater.
 */
package com.nd.hy.android.logger.core.utils;

import com.nd.hy.android.logger.core.utils.time.AndroidDateFormater;
import com.nd.hy.android.logger.core.utils.time.DateFormater;
import com.nd.hy.android.logger.core.utils.time.JavaDateFormater;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TimeUtils {

    private static volatile boolean androidFlag = EnvUtils.isAndroidEnv();

    private static ConcurrentMap<String, DateFormater> formatter = new ConcurrentHashMap<String, DateFormater>();

    public static DateFormater getFormatter(String pattern) {
        // Fast path without locking; a null pattern makes the ConcurrentHashMap lookup throw
        // NullPointerException.
        DateFormater formater = formatter.get(pattern);
        if (formater != null) {
            return formater;
        }

        synchronized (TimeUtils.class) {
            // Checked again under the class lock so that two threads that both missed above build
            // only one formatter per pattern.
            formater = formatter.get(pattern);
            if (formater != null) {
                return formater;
            }

            if (androidFlag) {
                formater = getAndroidDateFormater(pattern);
            } else {
                formater = new JavaDateFormater(pattern);
            }

            formatter.put(pattern, formater);
            return formater;
        }
    }

    private static DateFormater getAndroidDateFormater(String pattern) {
        try {
            DateFormater df = new JavaDateFormater(pattern);
            if (df.format(new Date()) != null) {
                return df;
            }
        } catch (Exception e) {
            // ignore
        }
        return new AndroidDateFormater(pattern);
    }

}
