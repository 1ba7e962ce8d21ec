/*
 * Subtype of DownloadException, adding nothing beyond the detail message.
 */
package com.nd.sdp.ele.android.download.core.exception;

public class NoRetryException extends DownloadException {
    public NoRetryException(String detailMessage) {
        super(detailMessage);
    }
}
