package com.nd.android.skin.listener;

/**
 * 皮肤加载回调: onStart when loading begins, then onSuccess or onFailed.
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
