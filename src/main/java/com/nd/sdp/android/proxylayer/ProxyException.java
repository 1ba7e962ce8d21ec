package com.nd.sdp.android.proxylayer;

/**
 * The failure of a call through the proxy layer. Implementations that wrap a server error give its
 * status code and error code; a plain one has code 0 and no error code.
 */
public class ProxyException extends Exception {

    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(Throwable cause) {
        super(cause);
    }

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * HTTP status code of the failed request, 0 when there was none.
     */
    public int getCode() {
        return 0;
    }

    /**
     * The server's error code (for example "UC/AUTH_INVALID_TOKEN"), null when there was none.
     */
    public String getErrorCode() {
        return null;
    }
}
