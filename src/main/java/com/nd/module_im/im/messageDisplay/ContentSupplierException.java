/*
 * Exception used by the content suppliers to report failures with message details. One constructor
 * appends the message's type, ids and raw content, and logs a warning.
 */
package com.nd.module_im.im.messageDisplay;

import android.util.Log;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ContentSupplierException extends Exception {

    private static final String TAG = "ContentSupplierExceptio";

    /**
     * The message details are appended to both the exception text and the log line.
     */
    public ContentSupplierException(String detailMessage, ISDPMessage message) {
        super(detailMessage + getMessageInfo(message));
        Log.w(TAG, "ContentSupplierException: " + detailMessage + getMessageInfo(message));
    }

    public ContentSupplierException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * The cause's stack trace is copied, so the reported trace points at the original failure
     * site.
     */
    public ContentSupplierException(Throwable throwable) {
        super(throwable);
        setStackTrace(throwable.getStackTrace());
    }

    private static String getMessageInfo(ISDPMessage message) {
        if (message == null) {
            // A null message still yields readable text rather than a NullPointerException.
            return " message is null";
        }
        return "msgType:" + message.getContentType()
                + " msgId:" + message.getMsgId()
                + " convId:" + message.getConversationId()
                + ",content:" + message.getRawMessage();
    }
}
