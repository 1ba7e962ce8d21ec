/*
 * Image view that derives one side from the other using the drawable's width-to-height ratio.
 * onMeasure checks which side is WRAP_CONTENT and computes that side from the given size of the
 * other, minus padding. It forces the result with an EXACTLY spec before normal measuring. Without
 * a drawable or an intrinsic size, it measures normally.
 */
package com.nd.sdp.star.starmodule.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * <pre>
 * 按比例适配高度与宽度的ImageView,使用的时候将其中一个边的长度设置为WRAP_CONTENT即可
 * </pre>
 */
public class AutoSizeImageView extends ImageView {

    private boolean widthWrapContent;
    private boolean heightWrapContent;

    public AutoSizeImageView(Context context) {
        super(context);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // These flags are only ever set, never cleared. A side once seen as WRAP_CONTENT keeps
        // being derived even if the layout params change later.
        if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthWrapContent = true;
        }
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightWrapContent = true;
        }

        // When both sides wrap, height is derived. Example: width 400, padding 10 on every side,
        // drawable 300x150 (ratio 2). Content width is 380 and height is 190; adding 20 of padding
        // gives an exact height of 210.
        if (heightWrapContent) {
            float scale = getRatio();
            if (scale > 0) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                width -= getPaddingLeft() + getPaddingRight();
                float height = width / scale;
                height += getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height + 0.5f), View.MeasureSpec.EXACTLY);
            }
        } else if (widthWrapContent) {
            float scale = getRatio();
            if (scale > 0) {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                height -= getPaddingTop() + getPaddingBottom();
                float width = height * scale;
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width + 0.5f), View.MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected float getRatio() {
        Drawable drawable = this.getDrawable();
        if (drawable == null) return 0;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Zero means there is no usable ratio, as with a drawable that reports no intrinsic size.
        return (width <= 0 || height <= 0) ? 0 : (float) width / (float) height;
    }

}
