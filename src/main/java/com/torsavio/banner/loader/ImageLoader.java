package com.torsavio.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图图片加载：path 为 setImages 传入的元素（地址、资源 id 等），由实现决定怎么加载。
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
