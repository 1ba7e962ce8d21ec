package com.nd.sdp.ele.android.reader.core.exception;

/**
 * 未设置阅读器代理(AppDelegate)
 */
public class NullPointerAppDelegateException extends RuntimeException {

    public NullPointerAppDelegateException() {
        super("未设置阅读器代理(AppDelegate)");
    }
}
