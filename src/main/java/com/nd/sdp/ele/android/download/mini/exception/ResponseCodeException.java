/*
 * Checked exception that folds an HTTP status code and message into one text; for example, 404 and
 * "Not Found" give "Response code: 404. Message: Not Found".
 */
package com.nd.sdp.ele.android.download.mini.exception;

/**
 * 用于处理 {@link java.net.HttpURLConnection#HTTP_OK} 以外的服务其返回值。（任务只处理200返回值）
 */

public class ResponseCodeException extends Exception {

    public ResponseCodeException(int responseCode, String responseMessage) {
        super("Response code: " + responseCode + ". Message: " + responseMessage);
    }

    /**
     * Same message text, but also keeps the underlying throwable as the cause for stack traces.
     */
    public ResponseCodeException(int responseCode, String responseMessage, Throwable cause) {
        super("Response code: " + responseCode + ". Message: " + responseMessage, cause);
    }
}
