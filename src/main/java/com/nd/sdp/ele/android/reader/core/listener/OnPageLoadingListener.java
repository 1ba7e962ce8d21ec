package com.nd.sdp.ele.android.reader.core.listener;

import android.graphics.Bitmap;

/**
 * 单页加载监听
 */
public interface OnPageLoadingListener {

    void onPageLoadingStart(int pageNumber);

    void onPageLoading(int newProgress);

    void onPageLoadingComplete(int pageNumber, Bitmap bitmap);

    void onPageLoadingFailed(int pageNumber);
}
