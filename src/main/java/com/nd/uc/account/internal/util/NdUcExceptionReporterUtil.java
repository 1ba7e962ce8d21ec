/*
 * Reports exceptions to ExceptionReporter as business exceptions under the logger name
 * "uc-authentication-sdk". The three public reportException overloads take the code from the
 * exception's error info and report at WARN; reportErrorException reports at ERROR. All paths meet
 * in the private method, which fills in missing fields, sends the report and returns the
 * reporter's result.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 异常上报工具
 * 
 *
 */
public class NdUcExceptionReporterUtil {

    private static final String TAG = "NdUcExceptionReporterUtil";
    private static final String ND_UC_SDK_LOGGER_NAME = "uc-authentication-sdk";

    private NdUcExceptionReporterUtil() {

    }

    public static boolean reportException(String traceId, DaoException ex, Map<String, Object> msg) {
        // A null extra error info gives an empty code, which the private method replaces with the
        // class name.
        return reportWarnException(traceId, ex.getExtraErrorInfo() == null ? "" : ex.getExtraErrorInfo().getCode(), ex, msg);
    }

    public static boolean reportException(String traceId, ResourceException ex, Map<String, Object> msg) {
        return reportWarnException(traceId, ex.getExtraErrorInfo() == null ? "" : ex.getExtraErrorInfo().getCode(), ex, msg);
    }

    public static boolean reportException(String traceId, AccountException exception, Map<String, Object> msg) {
        return reportWarnException(traceId, exception.getErrorInfo() == null ? "" : exception.getErrorInfo().getCode(), exception, msg);
    }

    private static boolean reportException(String traceId, ExcLevel excLevel, String errorCode, Throwable ex, Map<String, Object> msg) {
        // ex must not be null. An empty code or message falls back to the exception's simple class
        // name. For example, an IOException with no message and no code is reported with both code
        // and message "IOException".
        String errorCodeEnsureNotNull = TextUtils.isEmpty(errorCode) ? ex.getClass().getSimpleName() : errorCode;
        String msgEnsureNotNull = ex.getMessage();
        msgEnsureNotNull = TextUtils.isEmpty(msgEnsureNotNull) ? ex.getClass().getSimpleName() : msgEnsureNotNull;
        BusinessException businessException = new BusinessException(ND_UC_SDK_LOGGER_NAME, errorCodeEnsureNotNull, msgEnsureNotNull);
        businessException.setLevel(excLevel);
        businessException.setErrorStack(ex);
        businessException.setTraceId(traceId);
        businessException.setExtras(msg);
        // The boolean from the reporter is logged at info level and returned unchanged, so callers
        // learn whether the report was accepted.
        boolean result = ExceptionReporter.reportException(businessException);
        com.nd.smartcan.commons.util.logger.Logger.i(TAG, "提交异常，result=" + result);
        return result;
    }

    public static boolean reportWarnException(String traceId, String exBusinessCode, Throwable ex, Map<String, Object> msg) {
        return reportException(traceId, ExcLevel.WARN, exBusinessCode, ex, msg);
    }

    public static boolean reportErrorException(String traceId, String exBusinessCode, Throwable ex, Map<String, Object> msg) {
        return reportException(traceId, ExcLevel.ERROR, exBusinessCode, ex, msg);
    }
}
