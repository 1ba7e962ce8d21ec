/*
 * Network failure of the tag component: an unchecked EleSearchTagException with the same four
 * constructor forms.
 */
package com.nd.hy.android.search.tag.exception;

/**
 * 标签网络异常
 */
public class NetworkException extends EleSearchTagException {
    public NetworkException() {
    }

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
    }
}
