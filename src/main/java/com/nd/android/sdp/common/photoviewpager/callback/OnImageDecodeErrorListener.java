package com.nd.android.sdp.common.photoviewpager.callback;

/**
 * （已弃用）图片解码失败的回调
 */
public interface OnImageDecodeErrorListener {

    void onDecodeError(String url, Throwable e);
}
