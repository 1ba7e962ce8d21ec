package com.nd.smartcan.selfimageloader.core;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.smartcan.selfimageloader.core.assist.CsFailReason;

/**
 * 图片加载过程的回调.
 */
public interface CsImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, CsFailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingProgress(long current, long total);
}
