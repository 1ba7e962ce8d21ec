/*
 * Converts server timestamps with milliseconds and a numeric zone offset into Dates and local date
 * strings, and caches an app build time read from the environment. Each format method parses
 * through isoToDate, then formats with a shared SimpleDateFormat while locking on it, because
 * SimpleDateFormat is not thread-safe. Errors do not escape: bad input becomes the current time or
 * an empty string.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的工具类<br>
 */

public class TimeUtils {


    private static SimpleDateFormat isoDateFormat;

    private static SimpleDateFormat ymdDateFormat;

    private static SimpleDateFormat ymdhmDateFormat;
    private static SimpleDateFormat ymdhmsDateFormat;

    static {
        // Unlike the other three formatters, this one uses the default locale implicitly; Z takes
        // a numeric offset such as +0800.
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        ymdhmDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        ymdhmsDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    private TimeUtils() {
    }

    /**
     * 把服务的UTC时间转成java的Date类型
     *
     * @param str
     * @return Date
     */
    public static Date isoToDate(String str) {
        Date date = null;
        try {
            synchronized (isoDateFormat) {
                date = isoDateFormat.parse(str);
            }
        } catch (Exception e) {
            // Unparseable or null input maps to the current time, so callers see today's date
            // rather than an error.
            date = new Date();
        }
        return date;
    }

    /**
     *  把服务的UTC时间转成“yyyy-MM-dd HH:mm”
     * @param utcStr
     * @return String
     */
    public static String formatToYMDHM(String utcStr) {
        String str = "";
        try {
            // The display formatter's lock is held while isoToDate takes the ISO lock; every
            // format method takes them in that same order.
            synchronized (ymdhmDateFormat) {
                str = ymdhmDateFormat.format(isoToDate(utcStr));
            }
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    /**
     *  把服务的UTC时间转成“yyyy-MM-dd”
     * @param utcStr
     * @return String
     */
    public static String formatToYMD(String utcStr) {
        String str = "";
        try {
            synchronized (ymdDateFormat) {
                str = ymdDateFormat.format(isoToDate(utcStr));
            }
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    /**
     *  把服务的UTC时间转成“yyyy-MM-dd HH:mm:ss”
     * @param utcStr
     * @return String
     */
    public static String formatToYMDHMS(String utcStr) {
        String str = "";
        try {
            synchronized (ymdhmsDateFormat) {
                str = ymdhmsDateFormat.format(isoToDate(utcStr));
            }
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    /**
     * buildTimel caches the parsed build time, with 0 meaning not loaded. The cache is reused only
     * when both fields are set, so a build_time that yields 0 is looked up again on every call.
     */
    public static long buildTimel=0;
    public static  String buildTime="";
    public synchronized static long getAppBuildTime() {
        try{
            if(StringUtil.isNotBlank(buildTime)&&buildTimel!=0L){
                return buildTimel;
            }else{
                buildTime = AppFactory.instance().getEnvironment("build_time","");
                buildTimel = StringUtil.parseStringToLong(buildTime,0L);
                System.out.println("11111222:"+buildTime);
                return buildTimel;
            }
        }catch(Exception ex){  }
        return buildTimel;
    }

}
