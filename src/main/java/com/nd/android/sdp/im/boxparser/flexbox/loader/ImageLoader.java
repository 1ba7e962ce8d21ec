package com.nd.android.sdp.im.boxparser.flexbox.loader;

import android.widget.ImageView;

/**
 * 图片展示
 */
public interface ImageLoader {

    void loadImgSrc(ImageView imageView, String src);

    void onImgClick(ImageView imageView, String src);
}
