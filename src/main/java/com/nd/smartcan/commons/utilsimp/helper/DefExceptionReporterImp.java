package com.nd.smartcan.commons.utilsimp.helper;

import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.smartcan.commons.util.helper.IExceptionReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 ExceptionReporter 上报异常
 */
public class DefExceptionReporterImp implements IExceptionReporter {

    @Override
    public void uploadException(String processName, String errorCode, String message, Throwable throwable,
                                String level, String traceId, Map<String, Object> extras) {
        ExcLevel excLevel = null;
        if (level != null) {
            try {
                excLevel = ExcLevel.valueOf(level);
            } catch (IllegalArgumentException e) {
                excLevel = null;
            }
        }
        ExceptionReporter.reportException(processName, errorCode, message, throwable, excLevel, traceId,
                extras == null ? new HashMap<String, Object>() : extras);
    }
}
