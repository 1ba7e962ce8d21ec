/*
 * Exception for a request whose response carried no usable data; each constructor passes its
 * arguments unchanged to the BizException constructor of the same shape.
 */
package com.nd.hy.android.content.lib.player.request.exception;

public class EmptyDataException extends BizException {

    public EmptyDataException() {
        super();
    }

    public EmptyDataException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public EmptyDataException(String detailMessage) {
        super(detailMessage);
    }

    public EmptyDataException(Throwable throwable) {
        super(throwable);
    }
}
