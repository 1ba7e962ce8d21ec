package com.nd.sdp.ele.android.reader.core.exception;

/**
 * 阅读器代理无法提供 FragmentManager
 */
public class EnvironmentException extends RuntimeException {

    public EnvironmentException() {
        super("阅读器代理无法提供 FragmentManager");
    }
}
