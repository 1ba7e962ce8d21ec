/*
 * Sizes the image view to the full width its parent offers and derives the height from the
 * drawable's aspect ratio, so the picture fills that width without distortion. The spec size is
 * used whatever the measure mode, so an unspecified spec of 0 also gives a height of 0.
 */
package com.nd.ele.android.exp.period.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自身适配测量的ImageView
 */
public class AdaptiveMeasureImageView extends AppCompatImageView {

    public AdaptiveMeasureImageView(Context context) {
        super(context);
    }

    public AdaptiveMeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveMeasureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height = 0;
        Drawable drawable = getDrawable();
        int desiredWidth = 0;
        int desiredHeight = 0;
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (drawable != null) {
            desiredWidth = drawable.getIntrinsicWidth();
            desiredHeight = drawable.getIntrinsicHeight();
        }
        // 按图片宽高比缩放高度
        if (desiredWidth > 0) {
            // The width is multiplied before dividing to keep integer precision: a 720 px width
            // with a 1080×540 drawable gives 720*540/1080 = 360. With no drawable, or an intrinsic
            // width of 0 or less, the height stays 0.
            height = width * desiredHeight / desiredWidth;
        }

        setMeasuredDimension(width, height);
    }

}
