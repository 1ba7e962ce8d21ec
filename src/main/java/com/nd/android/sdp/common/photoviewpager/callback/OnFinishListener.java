package com.nd.android.sdp.common.photoviewpager.callback;

/**
 * 大图浏览退出时的回调
 */
public interface OnFinishListener {

    void onFinish();
}
