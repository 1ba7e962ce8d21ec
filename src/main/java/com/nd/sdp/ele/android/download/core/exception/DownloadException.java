/*
 * Checked exception carrying only a detail message for download failures.
 */
package com.nd.sdp.ele.android.download.core.exception;

public class DownloadException extends Exception {

    public DownloadException(String detailMessage) {
        super(detailMessage);
    }
}
