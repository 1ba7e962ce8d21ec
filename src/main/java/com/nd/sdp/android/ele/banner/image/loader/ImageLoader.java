package com.nd.sdp.android.ele.banner.image.loader;

import android.view.View;

/**
 * 轮播图的图片加载器
 */
public interface ImageLoader {

    void onLoader(View view, String imageUrl);

    void onRelease(View view);
}
