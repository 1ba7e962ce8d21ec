package com.nd.sdp.ele.android.reader.core.exception;

/**
 * 未设置阅读器容器
 */
public class NullContainerFoundException extends RuntimeException {

    public NullContainerFoundException() {
        super("未设置阅读器容器");
    }
}
