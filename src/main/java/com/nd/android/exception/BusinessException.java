package com.nd.android.exception;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 业务异常: one report for ExceptionReporter, stored as one row of table_report_exception.
 * <p>
 * logger is the reporting module, errorCode its code. The level defaults to WARN and the trace id
 * to a new random id.
 */
public class BusinessException extends Exception {

    private String logger;
    private String errorCode;
    private String message;
    private ExcLevel level = ExcLevel.WARN;
    private String errorStack;
    private String traceId = UUID.randomUUID().toString();
    private Map<String, Object> extras = new HashMap<String, Object>();

    public BusinessException(String logger, String errorCode, String message) {
        this.logger = logger;
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getLogger() {
        return logger;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExcLevel getLevel() {
        return level;
    }

    public void setLevel(ExcLevel level) {
        this.level = level;
    }

    /**
     * 错误堆栈的文本，未设置时为null
     */
    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(Throwable throwable) {
        this.errorStack = Log.getStackTraceString(throwable);
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Replaces the extras with the given map; null leaves an empty map.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras != null ? extras : new HashMap<String, Object>();
    }

    /**
     * 添加一个扩展字段
     */
    public void setExtras(String key, Object value) {
        extras.put(key, value);
    }
}
