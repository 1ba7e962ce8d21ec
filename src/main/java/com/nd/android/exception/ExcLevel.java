package com.nd.android.exception;

/**
 * 异常等级。The name is what is stored and uploaded as the level, e.g. "FATAL".
 */
public enum ExcLevel {
    FATAL,
    ERROR,
    WARN
}
