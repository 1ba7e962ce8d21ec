package com.nd.android.skin.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

/**
 * SVG图像的Drawable：把Picture缩放到bounds中绘制
 */
public class SvgDrawable extends PictureDrawable {

    /**
     * The view drawn into, only kept for software drawing (pictures do not draw on hardware canvases before API 23).
     */
    private View mView;

    public SvgDrawable(Picture picture) {
        super(picture);
    }

    @Deprecated
    public SvgDrawable(View view, Picture picture) {
        super(picture);
        mView = view;
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Picture picture = getPicture();
        if (picture == null || picture.getWidth() == 0 || picture.getHeight() == 0) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale((float) bounds.width() / picture.getWidth(), (float) bounds.height() / picture.getHeight());
        canvas.drawPicture(picture);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
