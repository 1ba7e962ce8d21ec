/*
 * Logs exceptions and reports JS SDK errors to ExceptionReporter. logException writes the
 * exception class and then each stack frame at error level. uploadException turns an integer error
 * code into a code string and a message through JsSdkError and wraps them in a BusinessException
 * with the optional level, stack, trace id and extras. It returns whatever the reporter reports.
 */
package com.nd.smartcan.appfactory.utils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.JsSdkError;

import java.util.Map;

public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    private static final String TAG = "ExceptionUtils";

    /**
     * 打印异常
     * 
     * @param exception 异常对象
     */
    @Deprecated
    public static void LogException(Exception exception) {
        // Forwards to logException unchanged.
        logException(exception);
    }

    /**
     * 打印异常
     * 
     * @param exception 异常对象
     */
    public static void logException(Exception exception) {
        if (exception == null) {
            return;
        }
        // Logs only the class and the frames, not the exception message.
        Logger.e(TAG, "Catch error:\n" + exception.getClass());
        StackTraceElement[] es = exception.getStackTrace();
        if (es != null) {
            for (StackTraceElement e : es) {
                Logger.e(TAG, e.toString());
            }
        }
    }

    /**
     * 把异常错误码及对应信息上报
     * 
     * @param module 模块名
     * @param errorCode jsapi异常错误码
     * @param exception 异常
     * @param excLevel 异常级別
     * @param traceId 跟踪ID
     * @param extras 附加信息
     * @return true:上报成功 false:上报失败
     */
    public static boolean uploadException(String module, int errorCode, Exception exception,
                                          ExcLevel excLevel, String traceId, Map<String, Object> extras) {
        if (module == null) {
            Logger.w(TAG, "异常上报module为null");
            return false;
        }
        // An integer code that JsSdkError does not resolve gives a null code or message and stops
        // the call before anything is reported.
        String erroCode = JsSdkError.getInstance().getCode(errorCode);
        if (erroCode == null) {
            Logger.w(TAG, "异常上报code为null");
            return false;
        }
        String errorMessage = JsSdkError.getInstance().getMessage(errorCode);
        if (errorMessage == null) {
            Logger.w(TAG, "异常上报message为null");
            return false;
        }
        BusinessException businessException = new BusinessException(module, erroCode, errorMessage);
        // Each optional field is set only when non-null, so the BusinessException keeps its own
        // default otherwise.
        if (excLevel != null) {
            businessException.setLevel(excLevel);
        }
        if (exception != null) {
            businessException.setErrorStack(exception);
        }
        if (traceId != null) {
            businessException.setTraceId(traceId);
        }
        if (extras != null) {
            businessException.setExtras(extras);
        }
        if (ExceptionReporter.reportException(businessException)) {
            Logger.i(TAG, "异常储存成功");
            return true;
        }
        Logger.i(TAG, "异常储存失败");
        return false;
    }
}
