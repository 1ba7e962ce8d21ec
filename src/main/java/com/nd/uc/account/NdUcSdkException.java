/*
 * Checked SDK exception that carries an optional string error code, returned by getErrorCode, plus
 * an HTTP status set only through setHttpCode; constructors without a code leave it null, and the
 * status reads 0 until set.
 */
package com.nd.uc.account;

/**
 * nduc sdk的异常类
 */
public class NdUcSdkException extends Exception {

    /**
     * 错误码
     */
    private String mCode;

    private int httpCode;

    public NdUcSdkException(String message) {
        super(message);
    }

    public NdUcSdkException(Throwable cause) {
        super(cause);
    }

    public NdUcSdkException(String code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;

    }

    public NdUcSdkException(String code, String message) {
        super(message);
        this.mCode = code;
    }

    public String getErrorCode() {
        return mCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

}
