package com.velsavan.android.monet.core.transformation;

import android.graphics.Bitmap;

/**
 * 加载图片后对位图的变换(圆形、圆角、模糊等)
 */
public interface Transformation {
    /**
     * @param pooled    可复用的位图，可能为 null
     * @param source    加载得到的位图
     * @param outWidth  目标宽度
     * @param outHeight 目标高度
     * @return 变换后的位图
     */
    Bitmap transform(Bitmap pooled, Bitmap source, int outWidth, int outHeight);
}
