/*
 * Clips an image to a rectangle whose four corners can each have their own radius, read from
 * attributes. Any corner attribute left at 0 takes the shared radius attribute instead. onLayout
 * records the size, and onDraw builds a path of straight edges and quadratic corners, then clips
 * the canvas to it before ImageView draws. Clipping is skipped when the radii do not fit the width
 * or height.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nd.hy.android.refactor.elearning.template.R;

public class RoundImageViewRadius extends AppCompatImageView {

    float width, height;
    private float radius;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;
    /**
     * A value of 0 marks a corner radius as unset. An explicit 0 is treated the same way and also
     * falls back to radius.
     */
    private int defaultRadius = 0;

    public RoundImageViewRadius(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public RoundImageViewRadius(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageViewRadius(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Switches to a software layer below API 18, where clipPath is not supported with hardware
        // acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VtNewCustom_Round_Image_View);
        // getDimensionPixelOffset truncates each value to whole pixels.
        radius = typedArray.getDimensionPixelOffset(R.styleable.VtNewCustom_Round_Image_View_vtnew_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.VtNewCustom_Round_Image_View_vtnew_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.VtNewCustom_Round_Image_View_vtnew_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.VtNewCustom_Round_Image_View_vtnew_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.VtNewCustom_Round_Image_View_vtnew_left_bottom_radius, defaultRadius);
        // For example, a radius of 12 with only left_top set to 4 gives 4 at the top left and 12
        // at the other three corners.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is captured here for onDraw, and both values stay 0 until the first layout.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The larger left radius plus the larger right radius must fit across the width, and the
        // larger top plus the larger bottom must fit down the height. With left-top 20,
        // left-bottom 10, right-top 30 and right-bottom 0, this needs a width of at least 50 and a
        // height of at least 30 + 10 = 40.
        float horMaxPixelSize = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        float verMaxPixelSize = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= horMaxPixelSize && height >= verMaxPixelSize) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve. Each corner is a
            // quadratic curve whose control point is the corner itself.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clears no flags and adds anti-aliasing and bitmap filtering to the paints drawn on
            // this canvas from here on, which smooths the image along the clipped edge.
            PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(drawFilter);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
