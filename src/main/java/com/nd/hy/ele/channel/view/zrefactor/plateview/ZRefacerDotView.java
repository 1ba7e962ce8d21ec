/*
 * A horizontal row of indicator dots. Each dot is an ImageView whose background switches between
 * an unselected and a selected drawable. createView adds the dots and selects the first one.
 * setCurPoint and setImageViewSelected then move the highlight, and mCurSel records the index set
 * through setCurPoint. addToLinearLayout builds a view with the banner drawables and makes it the
 * only child of a host layout.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.ele.channel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块自定义View:点控件
 */

public class ZRefacerDotView extends LinearLayout {
    /**
     * These defaults are in dp and are converted to pixels only by the first constructor.
     */
    private static final int mHeightDefault = 2;
    private static final int mWidthDefault = 10;

    protected Message mCallContext;
    /**
     * Read as pixels; 0 or below makes each dot WRAP_CONTENT in that dimension.
     */
    protected int mDotWidth;//点的宽
    protected int mDotHeight;
    protected int unselectDrawable;//未选中
    protected int selectDrawable;//选中背景

    private List<ImageView> mViews;
    private int mCurSel;//现在选中的是第几个点
    private Context mContext;
    private int mDotCount = 0;//点的数量

    /**
     * Builds the dots immediately using the dp-based default size.
     */
    public ZRefacerDotView(Context context, int count, int unselectDrawable, int selectDrawable) {
        super(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL |
                Gravity.CENTER_VERTICAL);
        this.mContext = context;
        this.mDotCount = count;
        this.unselectDrawable = unselectDrawable;
        this.selectDrawable = selectDrawable;
        this.mDotWidth = ResourceUtils.dpToPx(context, mWidthDefault);
        this.mDotHeight = ResourceUtils.dpToPx(context, mHeightDefault);
        createView(mDotCount);
    }

    /**
     * dotW and dotH are used as pixels directly, with no dp conversion.
     */
    public ZRefacerDotView(Context context, int count, int unselectDrawable, int selectDrawable,int dotW, int dotH) {
        super(context);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL |
                Gravity.CENTER_VERTICAL);
        this.mContext = context;
        this.mDotCount = count;
        this.unselectDrawable = unselectDrawable;
        this.selectDrawable = selectDrawable;
        this.mDotWidth = dotW;
        this.mDotHeight = dotH;
        createView(mDotCount);
    }

    /**
     * The XML constructor creates no dots. Until createView succeeds, mViews is null and both
     * selection methods return early.
     */
    public ZRefacerDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.mContext = context;
    }

    /**
     * Removes every existing child of layout first, so the new dot view is its only child.
     */
    public static ZRefacerDotView addToLinearLayout(LinearLayout layout, Context context, int count) {
        final ZRefacerDotView dotView = new ZRefacerDotView(context,count, R.drawable.ele_channel_zrefactor_banner_dot_no_focused,
                R.drawable.ele_channel_zrefactor_banner_dot_focused);
        ViewGroup.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dotView.setLayoutParams(params);
        layout.removeAllViews();
        layout.addView(dotView);
        return dotView;
    }

    /**
     * 更新DotView
     */
    public void setDotCount(int count) {
        // Only stores the count; no dots are added or removed until createView is called.
        this.mDotCount = count;
    }

    /**
     * 初始化DotView
     */
    public void createView(int dotCount) {
        // With a count of 0 or 1, no dots are drawn and mViews is left as it was.
        if (dotCount<=1)return;
        this.mDotCount = dotCount;
        //添加点
        for (int index = 0; index < this.mDotCount; index++) {
            ImageView imagePoint = new ImageView(mContext);
            imagePoint.setBackgroundResource(unselectDrawable);
            imagePoint.setClickable(true);
            LayoutParams paramspoint = new LayoutParams(
                    mDotWidth > 0 ? mDotWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                    mDotHeight > 0 ? mDotHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
            paramspoint.setMargins(0, 0, ResourceUtils.dpToPx(mContext, 4), 0);
            paramspoint.gravity = Gravity.CENTER;
            this.addView(imagePoint, paramspoint);
        }
        mViews = new ArrayList<>();
        for (int index = 0; index < this.mDotCount; index++) {
            // Takes the first mDotCount children, so the dots must be this view's first children.
            ImageView iv = (ImageView) this.getChildAt(index);
            iv.setPressed(false);
            iv.setTag(index);
            mViews.add(iv);
        }
        mCurSel = 0;
        // The first dot always starts selected, and mCurSel is reset to match.
        mViews.get(0).setBackgroundResource(selectDrawable);
    }

    /**
     * 动态显示点控件第position个处于选中状态
     */
    public void setCurPoint(int position) {
        // Out-of-range indices and the already selected index are ignored. For example, with 3
        // dots, position 3 returns without change.
        if (mViews == null || position < 0 || position > mViews.size() - 1 || mCurSel == position) {
            return;
        }
        for (int index = 0; index < mViews.size(); index++) {
            mViews.get(index).setBackgroundResource(unselectDrawable);
        }
        mViews.get(position).setBackgroundResource(selectDrawable);
        mCurSel = position;
    }

    public int getCurSel() {
        return mCurSel;
    }

    /**
     * Does not update mCurSel. An index at or past the end leaves every dot unselected, and the
     * caller must not pass a negative position.
     */
    public void setImageViewSelected(int position) {
        if (mViews == null || mViews.size() <= 0) {
            return;
        }
        for (int index = 0; index < mViews.size(); index++) {
            mViews.get(index).setBackgroundResource(unselectDrawable);
        }
        if (position < mViews.size()) {
            mViews.get(position).setBackgroundResource(selectDrawable);
        }
    }
}
