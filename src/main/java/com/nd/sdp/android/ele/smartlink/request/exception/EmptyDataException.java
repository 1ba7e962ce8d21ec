/*
 * Marks an empty-data outcome as a kind of BizException, so code that catches BizException catches
 * this too; every constructor only forwards to the superclass.
 */
package com.nd.sdp.android.ele.smartlink.request.exception;

/**
 * 数据为空
 */
public class EmptyDataException extends BizException {
    public EmptyDataException() {
    }

    public EmptyDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmptyDataException(String message) {
        super(message);
    }

    public EmptyDataException(Throwable cause) {
        super(cause);
    }
}
