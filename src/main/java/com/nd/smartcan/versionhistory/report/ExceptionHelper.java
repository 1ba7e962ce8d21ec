/*
 * Turns a numeric error code into a business exception report. The code string and the message are
 * both looked up in the JsSdkError registry. Level, stack, trace id and extras are then attached
 * when given, and the result is handed to ExceptionReporter. Returns false without reporting when
 * the type is null or either lookup yields null; otherwise it returns whether the reporter stored
 * the exception.
 */
package com.nd.smartcan.versionhistory.report;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.JsSdkError;

import java.util.Map;

public final class ExceptionHelper {

    public static boolean report(String type, int code, Exception e, ExcLevel level, String traceId, Map<String, Object> extras) {
        /* 参数检查 */
        if (type == null) {
            Logger.w("ExceptionUtils", "异常上报module为null");
            return false;
        }
        String newCode = JsSdkError.getInstance().getCode(code);
        if (newCode == null) {
            Logger.w("ExceptionUtils", "异常上报code为null");
            return false;
        }
        String message = JsSdkError.getInstance().getMessage(code);
        if (message == null) {
            Logger.w("ExceptionUtils", "异常上报message为null");
            return false;
        }
        // The mapped code string, not the numeric code, becomes the exception's code, and the type
        // becomes its module.
        BusinessException ex = new BusinessException(type, newCode, message);

        if (level != null) {
            ex.setLevel(level);
        }
        if (e != null) {
            ex.setErrorStack(e);
        }

        if (traceId != null) {
            ex.setTraceId(traceId);
            Logger.i("ExceptionUtils", "traceId==" + traceId);
        }

        if (extras != null) {
            ex.setExtras(extras);
        }

        if (ExceptionReporter.reportException(ex)) {
            Logger.i("ExceptionUtils", "异常储存成功");
            return true;
        } else {
            Logger.i("ExceptionUtils", "异常储存失败");
            return false;
        }
    }
}
