/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * not fit the width left after padding. onMeasure and onLayout walk the children in the same order
 * with the same spacing fields. onMeasure sums row widths and heights into this view's size, and
 * onLayout assigns positions. Both reset mCurrLineNum and stop once it passes mMaxLines, so rows
 * beyond the limit are neither counted nor placed. Gone children are skipped, margins come from
 * MarginLayoutParams, and in right-to-left locales positions are mirrored across the view's width.
 */
package com.nd.hy.ele.android.search.view.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.nd.sdp.android.common.search_widget.R;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    private static final int LEFT = -1;
    private static final int CENTER = 0;
    private static final int RIGHT = 1;
    private static final String TAG = "FlowLayout";

    /**
     * Effectively no row limit until setMaxLines lowers it.
     */
    private final int DEFAULT_MAX_LINES = Integer.MAX_VALUE;

    private int mGravity;

    /**
     * 流式布局的属性：该值规定了流式布局中 childview 间的水平距离
     * @attr ref R.styleable#search_widget_tag_flow_layout_search_widget_horizontal_space
     */
    protected int horizontalSpace = 0;

    /**
     * 流式布局的属性 该值规定了流式布局中 childview 间的垂直距离
     * @attr ref R.styleable#search_widget_tag_flow_layout_search_widget_vertical_space
     */
    protected int verticalSpace = 0;

    /**
     * 流式布局的属性 该值规定了流式布局中 最大显示行数
     */
    private int mMaxLines = DEFAULT_MAX_LINES;

    /**
     * 当前行数
     */
    private int mCurrLineNum = 0;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.search_widget_tag_flow_layout);

        mGravity = a.getInt(R.styleable.search_widget_tag_flow_layout_search_widget_gravity, -1);

        // getDimension returns pixels as a float; the int cast drops the fraction, so 12.7px
        // becomes 12px of spacing.
        horizontalSpace = (int) a.getDimension(R.styleable.search_widget_tag_flow_layout_search_widget_horizontal_space, 0);
        verticalSpace = (int) a.getDimension(R.styleable.search_widget_tag_flow_layout_search_widget_vertical_space, 0);

        a.recycle();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Only stores the limit; it is applied on the next measure and layout pass, and this method
     * does not request one itself.
     */
    public void setMaxLines(int maxLines) {
        this.mMaxLines = maxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount(); // 获取子View个数

        int width = 0; // 自己测量的宽度
        int height = 0; // 自己测量的高度

        int lineWidth = 0; // 每一行的宽度
        int maxLineHeight = 0; // 每一行的最大高度

        int childLineCount = 0;

        // Row counting restarts at 1 on each pass because the field is shared with onLayout, which
        // resets it too.
        mCurrLineNum = 1;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                // A gone child in last position still has to close the open row, because the
                // last-child step further down is never reached for it.
                if (i == childCount - 1) {
                    height += maxLineHeight;
                    width = Math.max(width, lineWidth);
                }
                continue;
            }

            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) childView
                    .getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.getMarginStart() + lp.getMarginEnd();
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A row's first child never wraps, so a child wider than the available width gets a
            // row of its own. Example: with 300 available, a row at 250, a next child of 40 and
            // spacing of 16 give 250 + 40 + 16 = 306 > 300, so that child starts a new row.
            if (childLineCount > 0 && (lineWidth + childWidth + ((childLineCount > 0) ? horizontalSpace : 0))
                    > (specWidthSize - getPaddingStart() - getPaddingEnd())) { // 换行
                mCurrLineNum++;
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                // The closed row adds its height plus vertical spacing, except when this break
                // passes the row limit; then it was the last row shown and adds no trailing
                // spacing. With a limit of 2, three rows give h1 + verticalSpace + h2.
                height += (mCurrLineNum > mMaxLines) ? maxLineHeight : (maxLineHeight + verticalSpace);
                maxLineHeight = childHeight;
                childLineCount = 0;
            } else { // 不换行
                if (childLineCount > 0) { // 加上水平间距
                    lineWidth += horizontalSpace;
                }
                lineWidth += childWidth;
                maxLineHeight = Math.max(maxLineHeight, childHeight);
            }

            // Leaving here skips the last-child step, so the height counted ends at the limit row.
            if (mCurrLineNum > mMaxLines) {
                break;
            }

            if (i == childCount - 1) { // 如果是最后一个View，则最后处理宽度和高度的逻辑
                width = Math.max(lineWidth, width);
                height += maxLineHeight;
            }

            childLineCount++;
        }

        // EXACTLY specs are taken as given; otherwise the summed content size plus padding is
        // used.
        setMeasuredDimension((specWidthMode == MeasureSpec.EXACTLY) ? specWidthSize
                : width + getPaddingStart() + getPaddingEnd(), (specHeightMode == MeasureSpec.EXACTLY) ? specHeightSize
                : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int childLeft = getPaddingStart();
        int childTop = getPaddingTop();

        mCurrLineNum = 1;
        int childCount = getChildCount();

        int lineHeight = 0;
        int lineCount = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = lp.getMarginStart() + child.getMeasuredWidth() + lp.getMarginEnd();
            // As in onMeasure, a row's first child is placed even if it overflows; childLeft
            // already includes the spacing after the previous child.
            if (lineCount > 0 && childLeft + childWidth + getPaddingEnd() > width) { // 换行
                mCurrLineNum++;
                // Children in rows past the limit are not positioned by this pass.
                if (mCurrLineNum > mMaxLines) {
                    break;
                }
                childLeft = getPaddingStart();
                childTop += lineHeight + verticalSpace;
                lineHeight = 0;
                lineCount = 0;
            }

            int cl = childLeft + lp.getMarginStart();
            int ct = childTop + lp.topMargin;
            int cr = childLeft + lp.getMarginStart() + child.getMeasuredWidth();
            int cb = childTop + lp.topMargin + child.getMeasuredHeight();

            // Direction comes from the configuration locale, not from this view's own layout
            // direction.
            boolean rtl = TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
            if (rtl) {
                // Mirroring example: a child spanning 10 to 60 in a 300-wide view is placed at 240
                // to 290.
                child.layout(width -cr, ct, width -cl, cb);
            } else {
                child.layout(cl, ct, cr, cb);
            }
            childLeft += childWidth;
            lineHeight = Math.max(lineHeight, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);

            // Adds the horizontal gap after the child, ready for the next one in the row.
            childLeft += (lineCount != childCount - 1 ? horizontalSpace : 0);
            lineCount++;
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams read from their attributes, so the casts
     * in onMeasure and onLayout hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
    }

    /**
     * Rejecting other types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }


}
