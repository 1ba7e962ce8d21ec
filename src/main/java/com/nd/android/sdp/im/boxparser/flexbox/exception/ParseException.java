/*
 * Checked exception carrying a message, thrown when FlexBox parsing fails.
 */
package com.nd.android.sdp.im.boxparser.flexbox.exception;

/**
 * Parser 解析异常
 *
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
