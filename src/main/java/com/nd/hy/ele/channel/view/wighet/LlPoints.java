/*
 * Shows a row of thin bar indicators, one per item, with the bar at selectPosition in the focused
 * drawable. The row is rebuilt from scratch whenever the count or the selection changes. count
 * starts at 0, so the view is empty until setSize is called.
 */
package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.ele.channel.R;

import java.util.ArrayList;
import java.util.List;

public class LlPoints<T> extends LinearLayout {

    protected int mDotWidth;
    protected int mDotHeight;
    private static final int mWidthDefault = 20;
    private static final int mHeightDefault = 2;
    private int count = 0;
    private DisplayMetrics dm;
    private List<T> indicatorImages;
    int selectPosition = 0; //当前显示图片的提示
    private int mIndicatorMargin = 0;//提示点间的间距，默认为0
    private int mIndicatorSelectedResId = R.drawable.ele_channel_iocn_dot_focused; // 选中的样式
    private int mIndicatorUnselectedResId = R.drawable.ele_channel_iocn_dot_no_focused;  //未选中的样式

    public LlPoints(Context context) {
        this(context, null);
    }

    public LlPoints(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LlPoints(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dm = context.getResources().getDisplayMetrics();
        // Each bar defaults to 20 × 2 dp.
        mDotWidth = ResourceUtils.dpToPx(context, mWidthDefault);
        mDotHeight = ResourceUtils.dpToPx(context, mHeightDefault);
        indicatorImages = new ArrayList<>();
        indicatorImages.clear();
        createIndicator();
    }

    /**
     * The selection isn't reset here. If selectPosition is not below the new count, no bar is
     * highlighted; for example count 3 with selection 5 shows three unselected bars.
     */
    public void setSize( int count) {
        this.count = count;
        createIndicator();
    }

    /**
     * No range check is done. A negative or too-large position simply leaves every bar unselected.
     */
    public void setSelect(int position) {
        this.selectPosition = position;
        createIndicator();
    }

    /**
     * 根据图片数量创建红点提示
     */
    public void createIndicator() {
        // Clearing first means repeated setSize or setSelect calls replace the bars instead of
        // appending more.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View imageView = new View(getContext());
            LayoutParams pams = new LayoutParams(mDotWidth, mDotHeight);
            // The margin is 0, so adjacent bars touch unless mIndicatorMargin is changed.
            pams.leftMargin = mIndicatorMargin;
            pams.rightMargin = mIndicatorMargin;
            if (i == selectPosition) {
                imageView.setBackgroundResource(mIndicatorSelectedResId);
            } else {
                imageView.setBackgroundResource(mIndicatorUnselectedResId);
            }
            addView(imageView, pams);
        }
    }
}
