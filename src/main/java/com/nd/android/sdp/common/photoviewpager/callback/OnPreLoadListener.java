package com.nd.android.sdp.common.photoviewpager.callback;

/**
 * （已弃用）预载下一张图片的回调
 */
public interface OnPreLoadListener {

    void onPreLoad(int position);
}
