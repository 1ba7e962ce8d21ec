package com.nd.android.skin.listener;

/**
 * Told the result of Skin.init: success, or fail with the reason.
 */
public interface IInitListener {
    void success();

    void fail(String msg);
}
