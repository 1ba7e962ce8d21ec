package com.nd.android.sdp.im.boxparser.library.exception;

/**
 * Box 内容解析异常
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
