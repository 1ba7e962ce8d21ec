package com.nd.smartcan.commons.util.helper;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * 异常上报入口, 实际上报由设置的 IExceptionReporter 完成
 */
public final class UploadExceptionUtils {

    private static final String TAG = "UploadExceptionUtils";

    private static volatile IExceptionReporter sReporter;

    private UploadExceptionUtils() {
    }

    public static void setIExceptionReporter(IExceptionReporter reporter) {
        sReporter = reporter;
    }

    /**
     * 没有设置上报实现时只记录日志
     *
     * @param errorCode 错误码, 以字符串形式上报
     */
    public static void uploadException(String processName, Object errorCode, String message, Throwable throwable,
                                       String level, String traceId, Map<String, Object> extras) {
        IExceptionReporter reporter = sReporter;
        if (reporter == null) {
            Logger.w(TAG, "no reporter: " + processName + " " + errorCode + " " + message);
            return;
        }
        try {
            reporter.uploadException(processName, String.valueOf(errorCode), message, throwable, level, traceId, extras);
        } catch (Exception e) {
            Logger.w(TAG, "uploadException: " + e.getMessage());
        }
    }
}
