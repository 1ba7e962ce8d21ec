package com.velsavan.android.monet.core.transformation;

import android.graphics.Bitmap;

/**
 * 图片变换（圆形、圆角等），在解码后、显示前执行
 */
public interface Transformation {

    /**
     * @param pool      可复用的位图，可能为 null
     * @param source    原图
     * @param outWidth  目标宽度
     * @param outHeight 目标高度
     * @return 变换后的图片
     */
    Bitmap transform(Bitmap pool, Bitmap source, int outWidth, int outHeight);
}
