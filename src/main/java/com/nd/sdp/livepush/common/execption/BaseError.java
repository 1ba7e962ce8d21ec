/*
 * Checked exception with a numeric code; the message-only constructor leaves the code at zero.
 */
package com.nd.sdp.livepush.common.execption;

public  class BaseError extends Exception {
    private int code;

    public BaseError(int code, String detailMessage) {
        this(detailMessage);
        this.code = code;
    }

    public BaseError(String detailMessage) {
        super(detailMessage);
    }

    public int getCode() {
        return code;
    }


}
