package com.nd.android.coresdk.message.messageComplete;

/**
 * Told when the messages missed while away have all been fetched after a login.
 */
public interface MessageCompleteListener {
    void onMessageCompleteFinish();
}
