/*
 * ImageView that, while measuring, replaces a wrap_content dimension with an exact size. That size
 * comes from the drawable's width-to-height ratio and the other dimension's spec. When both
 * dimensions wrap, only height is derived from width.
 */
package com.nd.pbl.pblcomponent.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 能够根据图片的宽高比例自动调整ImageView尺寸
 * <p>
 * 当ImageView的layoutParams.width == WRAP_CONTENT时，会根据当前的高度来撑起bitmap的宽度
 * <p>
 * 当ImageView的layoutParams.height == WRAP_CONTENT时，会根据当前的宽度来撑起bitmap的高度
 */
public class AutoSizeImageView extends ImageView {

    /**
     * 当前ImageView的宽度是否是WRAP_CONTENT
     */
    private boolean widthWrapContent;
    /**
     * 当前ImageView的高度是否是WRAP_CONTENT
     */
    private boolean heightWrapContent;

    public AutoSizeImageView(Context context ) {
        super(context);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs ) {
        super(context, attrs);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The flags are only ever set, never cleared, so once a measure sees wrap_content the view
        // keeps deriving that dimension even if its layout params later change.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthWrapContent = true;
        }
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightWrapContent = true;
        }
        if (heightWrapContent) {
            float widthRatio = getRatio();
            if (widthRatio > 0) {
                // Height is the content width divided by the ratio, plus vertical padding,
                // rounded. Example: spec width 300, side padding 10 each, no vertical padding,
                // drawable 200x100 (ratio 2) gives 280/2 + 0.5 = 140.5, which becomes 140.
                int suitedHeight = (int) (((float) (MeasureSpec.getSize(widthMeasureSpec)
                        - getPaddingLeft()
                        - getPaddingRight())) / widthRatio
                        + getPaddingTop()
                        + getPaddingBottom()
                        + 0.5f);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        suitedHeight,
                        MeasureSpec.EXACTLY);
            }
        } else if (widthWrapContent) {
            float heightRatio = getRatio();
            // A ratio that is not above 0 leaves the incoming spec unchanged.
            if(heightRatio > 0) {
              // Width is the content height times the ratio, rounded; for example spec height 100
              // with no padding and ratio 2 gives 200.
              int suitedWidth = (int) (((float) (MeasureSpec.getSize(heightMeasureSpec)
                      - getPaddingTop()
                      - getPaddingBottom())) * heightRatio
                      + 0.5f);
              widthMeasureSpec = MeasureSpec.makeMeasureSpec(suitedWidth, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 获取当前ImageView的宽高比例
     *
     * @return 当前ImageView的宽高比例
     */
    protected float getRatio() {
        // Returns 0 when there is no drawable or either intrinsic size is 0, which onMeasure
        // treats as unknown.
        Drawable imageDrawable = getDrawable();
        if (imageDrawable == null) {
            return 0;
        }
        int imageWidth = imageDrawable.getIntrinsicWidth();
        int imageHeight = imageDrawable.getIntrinsicHeight();
        float ratio = 0;
        if (imageWidth != 0 && imageHeight != 0) {
            ratio = (float) imageWidth / (float) imageHeight;
        }
        return ratio;
    }

}
