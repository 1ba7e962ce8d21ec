package com.nd.sdp.android.common.ui.avatar.transformation;

import android.graphics.Bitmap;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 方形头像：取图片中间的正方形
 */
public class SquareTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        return Bitmap.createBitmap(source, x, y, size, size);
    }
}
