package com.nd.smartcan.datatransfer.SelfException;

import java.io.IOException;

/**
 * 带 HTTP 响应码的 IO 异常，响应码为 0 表示没有收到响应
 */
public class SelfIOException extends IOException {

    private final int mResponseCode;

    public SelfIOException(String message) {
        this(message, 0);
    }

    public SelfIOException(String message, int responseCode) {
        super(message);
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
