package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK's WbShareCallback, which no registry serves.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
