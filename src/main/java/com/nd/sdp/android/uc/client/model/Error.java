package com.nd.sdp.android.uc.client.model;

/**
 * A server error: its code (e.g. "UC/AUTH_TOKEN_EXPIRED") and message.
 */
public class Error {
    private final String code;
    private final String message;

    public Error(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
