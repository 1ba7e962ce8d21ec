/*
 * An ImageView that fills the width offered by its parent and takes its height from the drawable's
 * aspect ratio. When there is no drawable, or its intrinsic size is unknown, the height measures
 * as 0.
 */
package com.nd.hy.android.lesson.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 会自适应图片大高度的ImageView
 */
public class AdaptiveMeasureImageView extends ImageView {
    public AdaptiveMeasureImageView(Context context) {
        super(context);
    }

    public AdaptiveMeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveMeasureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = this.getDrawable();

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int originalHeight = 0;

        // resize image size to display
        if (d != null) {
            // getIntrinsicWidth/Height return -1 when a drawable has no intrinsic size, which the
            // positivity check excludes.
            originalHeight = d.getIntrinsicHeight();
            int originalWidth = d.getIntrinsicWidth();
            if (originalWidth > 0 && originalHeight > 0) {
                // Integer math truncates; for example, width 300 with a 200x100 drawable gives
                // 300*100/200 = 150. The spec mode is ignored, so the size is used even under
                // UNSPECIFIED.
                height = width * originalHeight / originalWidth;
            }
        }

        setMeasuredDimension(width, height);
    }
}
