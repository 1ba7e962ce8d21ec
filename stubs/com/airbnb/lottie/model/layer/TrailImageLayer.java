package com.airbnb.lottie.model.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.utils.Utils;

/**
 * Stand-in for the lottie fork's image layer (not in Lottie 3.4.0): an ImageLayer that keeps where it last
 * drew its image, in the drawing canvas' coordinates, so the lottie wrapper's touch helper can tell which
 * image a touch falls on. Null until the layer has drawn a bitmap.
 */
public class TrailImageLayer extends ImageLayer {
    private Rect targetDrawRect;

    TrailImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
    }

    public Rect getTargetDrawRect() {
        return targetDrawRect;
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        super.drawLayer(canvas, parentMatrix, parentAlpha);
        Bitmap bitmap = lottieDrawable.getImageAsset(layerModel.getRefId());
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // ImageLayer draws the bitmap into (0, 0, size * density) under the parent matrix, on a canvas
        // that the view has already moved (padding, image matrix).
        float density = Utils.dpScale();
        RectF rect = new RectF(0, 0, bitmap.getWidth() * density, bitmap.getHeight() * density);
        Matrix matrix = new Matrix(parentMatrix);
        matrix.postConcat(canvas.getMatrix());
        matrix.mapRect(rect);
        Rect drawRect = new Rect();
        rect.round(drawRect);
        targetDrawRect = drawRect;
    }
}
