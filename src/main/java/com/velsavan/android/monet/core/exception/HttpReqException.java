/*
 * Exception for a failed HTTP load that records whether the network was connected and, through
 * setters, the response code, message, length, URL and a 304 flag. Whether the failure may be
 * retried is worked out from the wrapped cause alone.
 */
package com.velsavan.android.monet.core.exception;

import com.velsavan.android.monet.core.LoadException;

import java.net.SocketTimeoutException;

import javax.net.ssl.SSLProtocolException;

public class HttpReqException extends LoadException {
    /**
     * Stays 0 until setResponseCode is called, so 0 means no code was recorded.
     */
    private int responseCode;
    /**
     * Starts as an empty string, so the getter gives "" rather than null unless a setter passes
     * null.
     */
    private String responseMessage = "";
    private long responseLength;

    private boolean isNetworkConnected;
    private boolean isNotModify;  //304 notModify
    /**
     * Only the four-argument constructor and setUrl assign this, so the other constructors leave
     * it "".
     */
    private String url = "";

    public HttpReqException(boolean isNetworkConnected, String detailMessage) {
        super(detailMessage);
        this.isNetworkConnected = isNetworkConnected;
    }

    public HttpReqException(boolean isNetworkConnected, String url, String detailMessage,
                            Throwable throwable) {
        super(detailMessage, throwable);
        this.isNetworkConnected = isNetworkConnected;
        this.url = url;
    }

    public HttpReqException(boolean isNetworkConnected, String message, Throwable cause) {
        super(message, cause);
        this.isNetworkConnected = isNetworkConnected;
    }

    /**
     * True only when the cause is a SocketTimeoutException or SSLProtocolException, or a subclass
     * of either. With no cause it returns false, and the response code plays no part in the
     * decision.
     */
    public boolean isCanRetry() {
        Throwable ex = getCause();
        if (ex != null) {
            return (ex instanceof SocketTimeoutException) || ex instanceof SSLProtocolException;
        }
        return false;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public long getResponseLength() {
        return responseLength;
    }

    public void setResponseLength(long responseLength) {
        this.responseLength = responseLength;
    }

    public boolean isNetworkConnected() {
        return isNetworkConnected;
    }

    public boolean isNotModify() {
        return isNotModify;
    }

    public void setNotModify(boolean notModify) {
        this.isNotModify = notModify;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
