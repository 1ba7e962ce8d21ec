package com.torsavio.smartbaseutils.net;

/**
 * 网络请求失败: the HTTP status (or a negative or 9999 code for local failures) and a message.
 */
public class MarsNetException extends Exception {

    private final int code;

    public MarsNetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
