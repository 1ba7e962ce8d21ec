/*
 * Unchecked base failure type for the tag component, offering the four usual constructor forms;
 * NetworkException extends it.
 */
package com.nd.hy.android.search.tag.exception;

/**
 * 标签组件异常
 */
public class EleSearchTagException extends RuntimeException {
    public EleSearchTagException() {
    }

    public EleSearchTagException(String detailMessage) {
        super(detailMessage);
    }

    public EleSearchTagException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public EleSearchTagException(Throwable throwable) {
        super(throwable);
    }
}
