/*
 * The radius is recomputed from the view size on every layout and then used in onDraw to clip the
 * canvas before ImageView draws. Below API 18 the view switches to a software layer, because
 * clipPath is not supported with hardware acceleration there.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Clips the image to a rectangle with rounded corners of up to 8 dp. Each corner is a quadratic curve with
 * its control point at the corner.
 */
public class RoundImageView extends ImageView {

    /**
     * These are zero until the first layout, so onDraw skips clipping before then.
     */
    float width, height;
    int radius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        // The radius is 8 dp capped at half the shorter side. At density 2, a 20x20 view gets
        // min(16, 10) = 10.
        radius = Math.min(dp2px(getContext(), 8), (int) (Math.min(width, height) / 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips only when both sides exceed the radius; otherwise the image is drawn unclipped.
        if (width > radius && height > radius) {
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    /**
     * Truncates the pixel value toward zero.
     */
    public int dp2px(Context context, int dipValue) {
        float fValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
        return (int) fValue;
    }
}
