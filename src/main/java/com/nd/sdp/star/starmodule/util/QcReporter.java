/*
 * Turns errors into warning-level BusinessException reports for ExceptionReporter, and never lets
 * a reporting failure reach the caller. The two short overloads pass null for the stack, trace id
 * and, in one case, extras to the full method, which builds and sends the report.
 * report500ErrorIfNeeded picks out StarCmdException instances with HTTP code 500 and fills in
 * default module and sub-module names before using the same path.
 */
package com.nd.sdp.star.starmodule.util;

import android.text.TextUtils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.sdp.star.starmodule.exception.StarCmdException;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * <p> Description:  异常统计辅助类</p>
 */
public class QcReporter {
    private static final String TAG = "QcReporter";

    /**
     * Each report is fixed at WARN level. The stack and trace id are set only when present, while
     * extras are passed on even when null. Any exception thrown while building or sending is
     * logged and swallowed.
     */
    public static void reportException(String module, String subModule, String msg, Throwable throwable, String traceId, Map<String, Object> extras) {
        try {
            BusinessException businessException = new BusinessException(module, subModule, msg);
            businessException.setLevel(ExcLevel.WARN);
            if (throwable != null) {
                businessException.setErrorStack(throwable);
            }
            if (!TextUtils.isEmpty(traceId)) {
                businessException.setTraceId(traceId);
            }
            businessException.setExtras(extras);
            ExceptionReporter.reportException(businessException);
        } catch (Exception e) {
            Logger.w(TAG, "reportException failed : " + e.getMessage());
        }
    }

    public static void reportException(String module, String subModule, String msg) {
        reportException(module, subModule, msg, null, null, null);
    }

    public static void reportException(String module, String subModule, String msg, Map<String, Object> extras) {
        reportException(module, subModule, msg, null, null, extras);
    }

    public static void report500ErrorIfNeeded(Exception e) {
        try {
            // Any other exception type, or any other HTTP code, is silently ignored.
            if ((e instanceof StarCmdException) && ((StarCmdException) e).getHttpCode() == 500) {
                StarCmdException te = (StarCmdException) e;

                String module = TextUtils.isEmpty(te.getHostId())?"social2_500_error":te.getHostId();
                String subModule = TextUtils.isEmpty(te.getErrorCode())?"MAF/CLIENT_NOT_MATCH":te.getErrorCode();
                // With an empty message and an empty error code, the message becomes
                // "MAF/CLIENT_NOT_MATCH", the same text as the sub-module.
                String msg = TextUtils.isEmpty(te.getMessage())?subModule:te.getMessage();
                reportException(module, subModule, msg, e, null, null);
            }
        } catch (Exception e2) {
            Logger.w(TAG, "reportException failed : " + e2.getMessage());
        }
    }
}
