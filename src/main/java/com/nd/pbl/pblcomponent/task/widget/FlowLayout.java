/*
 * Wraps child views into rows like flowing text: each visible child goes to the right of the
 * previous one, separated by horizontalSpacing, and starts a new row, verticalSpacing lower, once
 * it would cross the content width. onMeasure and onLayout run the same row-breaking walk over the
 * children. The first sums the row sizes, and the second hands each finished row to layoutOneLine,
 * which shifts the row by the horizontal gravity and aligns each child within the row height by
 * the vertical gravity. Children are sized with their margins, so every child must carry
 * MarginLayoutParams, which the layout-params overrides ensure. setAdapter fills the layout with
 * one view per item of a TaskBodyRewardAdapter.
 */
package com.nd.pbl.pblcomponent.task.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.pbl.pblcomponent.R;

/**
 * 瀑布流布局
 * 1.支持xml设置Gravity、horizontalSpacing、verticalSpacing属性
 * 2.通过先计算每一行比对排版来进行内部子View的位置layout
 */
public class FlowLayout extends ViewGroup {

    /**
     * Gap in pixels between neighbouring children in a row; it is never added before the first
     * child or after the last.
     */
    private int horizontalSpacing;
    /**
     * Gap in pixels between rows, added only between rows and never above the first or below the
     * last.
     */
    private int verticalSpacing;

    /**
     * Default START|BOTTOM. layoutOneLine masks with HORIZONTAL_GRAVITY_MASK, so START acts as
     * LEFT, and children of unequal height in a row line up on their bottom edge.
     */
    private int mGravity = Gravity.START | Gravity.BOTTOM;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * Set horizontal spacing in pixels between child elements.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // Equal values are ignored, so an unchanged value does not trigger another measure and
        // layout pass.
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestLayout();
        }
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * Set vertical spacing in pixels between child elements.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        if (this.verticalSpacing != verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            requestLayout();
        }
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * Describes how the child views are positioned. Without a horizontal part START is used,
     * without a vertical part BOTTOM is used.
     *
     * @param gravity the new layout gravity
     */
    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            // Fills a missing horizontal part with START and a missing vertical part with BOTTOM;
            // for example, passing CENTER_VERTICAL alone stores CENTER_VERTICAL|START.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.BOTTOM;
            }
            mGravity = gravity;
            requestLayout();
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads only the attributes the XML actually sets (getIndexCount), so unset ones keep their
     * field defaults: spacings of 0 and START|BOTTOM.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.starapp_common_FlowLayout);

            for (int i = 0, count = typedArray.getIndexCount(); i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.starapp_common_FlowLayout_starapp_common_horizontalSpacing) {
                    horizontalSpacing = typedArray.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.starapp_common_FlowLayout_starapp_common_verticalSpacing) {
                    verticalSpacing = typedArray.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.starapp_common_FlowLayout_starapp_common_gravity) {
                    // The XML gravity is stored as given, without setGravity's filling. A missing
                    // part still behaves as LEFT or BOTTOM, because both gravity switches in
                    // layoutOneLine fall to those cases by default.
                    mGravity = typedArray.getInteger(attr, mGravity);
                }
            }
            // Recycling returns the TypedArray for reuse, so it must not be read after this.
            typedArray.recycle();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML with this layout as parent get MarginLayoutParams, so their
        // layout_margin values are read; onMeasure and onLayout cast every child's params to this
        // type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * When a child is added, params that fail this check are converted by
     * generateLayoutParams(LayoutParams), which keeps the MarginLayoutParams casts in onMeasure
     * and onLayout from failing.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width and height inside the padding. In UNSPECIFIED mode the spec size may be 0,
        // and then every child after the first wraps onto its own row.
        int leftSpace = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int topSpace = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = 0;
        // -1 marks "no row yet" for both totalHeight and lineWidth. As a result, verticalSpacing
        // is added only between rows, and the first visible child always starts a row, even when
        // it is wider than leftSpace.
        int totalHeight = -1;
        int lineWidth = -1;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Margins are not part of the child spec here; they are added to the measured size
                // right after to get the space the child takes in a row.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                if (lineWidth >= 0) {
                    // Example: leftSpace 100, horizontalSpacing 10, child widths 40, 40, 30. The
                    // second child gives 40+10+40 = 90 and stays; the third gives 90+10+30 = 130 >
                    // 100 and starts a new row of width 30.
                    if (lineWidth + horizontalSpacing + childWidth > leftSpace) {
                        maxWidth = Math.max(maxWidth, lineWidth);

                        // Closes the finished row: its height joins totalHeight, preceded by
                        // verticalSpacing unless it is the first row. Row heights 20 then 25 with
                        // verticalSpacing 5 total 20+5+25 = 50.
                        if (totalHeight < 0) {
                            totalHeight = lineHeight;
                        } else {
                            totalHeight += verticalSpacing + lineHeight;
                        }

                        lineWidth = childWidth;
                        lineHeight = childHeight;
                    } else {
                        lineWidth += horizontalSpacing + childWidth;
                        lineHeight = Math.max(lineHeight, childHeight);
                    }
                } else {
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                }
            }
            // The last row has no following child to close it, so it is added after the last child
            // is handled, whether or not that child is GONE.
            if (i == getChildCount() - 1) {
                maxWidth = Math.max(maxWidth, lineWidth);

                if (totalHeight < 0) {
                    totalHeight = lineHeight;
                } else {
                    totalHeight += verticalSpacing + lineHeight;
                }
            }

        }

        // With no children the loop never runs and totalHeight stays -1; this clamps it so the
        // height is only the padding.
        if (totalHeight < 0) {
            totalHeight = 0;
        }

        // EXACTLY uses the full given size; AT_MOST and UNSPECIFIED use the widest row and the
        // summed row heights. Padding is added back in every case.
        setMeasuredDimension(
                (widthMode == MeasureSpec.EXACTLY ? leftSpace : maxWidth) + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY ? topSpace : totalHeight) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed here against the laid-out content width. marginLeft and marginTop
        // start at the content-box origin, and marginTop advances by lineHeight plus
        // verticalSpacing for each new row.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int marginLeft = getPaddingLeft();
        int marginTop = getPaddingTop();
        int lineWidth = -1;
        int lineHeight = 0;
        int lineStart = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // The first visible child opens the first row, which sits at the top padding.
                if (lineWidth < 0) {
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                } else if (lineWidth + horizontalSpacing + childWidth > maxWidth) {
                    // The row to flush runs from lineStart to i-1; GONE children in that range are
                    // skipped by layoutOneLine.
                    if (i > lineStart) {
                        layoutOneLine(maxWidth, marginLeft, marginTop, lineWidth, lineHeight, lineStart, i - 1);
                    }
                    // open new line
                    marginTop += lineHeight + verticalSpacing;
                    // The child that did not fit becomes the first of the new row.
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                    lineStart = i;
                } else {
                    lineWidth += horizontalSpacing + childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
            }

            // The final row is laid out after the last child, so it is flushed even if that last
            // child is GONE; with no children this never runs.
            if (i == getChildCount() - 1) {
                layoutOneLine(maxWidth, marginLeft, marginTop, lineWidth, lineHeight, lineStart, i);
            }
        }

    }


    // 按Gravity排列一行中下标从lineStart到lineEnd的子View
    private void layoutOneLine(int maxWidth, int marginLeft, int marginTop, int lineWidth, int lineHeight, int lineStart, int lineEnd){
        // The row offset is the free width in the row: with maxWidth 100 and lineWidth 60,
        // CENTER_HORIZONTAL shifts by 20 and RIGHT by 40. A row wider than maxWidth gets a
        // negative shift.
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            default:
            case Gravity.LEFT:
                break;
            case Gravity.CENTER_HORIZONTAL:
                marginLeft += (maxWidth - lineWidth) / 2;
                break;
            case Gravity.RIGHT:
                marginLeft += maxWidth - lineWidth;
                break;
        }
        for (int j = lineStart; j <= lineEnd; j++) {
            View child = getChildAt(j);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            int top = marginTop;

            // Each child is aligned inside the row height: in a row 30 high, a child 20 high gets
            // a top offset of 0 for TOP, 5 for CENTER_VERTICAL and 10 for BOTTOM.
            switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    break;
                case Gravity.CENTER_VERTICAL:
                    top += (lineHeight - childHeight) / 2;
                    break;
                default:
                case Gravity.BOTTOM:
                    top += lineHeight - childHeight;
                    break;
            }
            // The bounds given here include the child's margins, since childWidth and childHeight
            // add them.
            child.layout(marginLeft, top,
                    marginLeft + childWidth, top + childHeight);


            // Advances by the same width plus spacing that onLayout summed into lineWidth, so the
            // row ends exactly lineWidth from its start.
            marginLeft += childWidth + horizontalSpacing;
        }
    }

    /*
    * 用适配器生成的子View直接填充布局
    * */
    public void setAdapter(TaskBodyRewardAdapter taskBodyRewardAdapter) {
        // Replaces any earlier children. Each view is built with a null convertView, so the
        // adapter inflates a new view per item and nothing is recycled.
        removeAllViews();
        for (int i=0; i<taskBodyRewardAdapter.getCount(); i++){
            // Passing this layout as parent lets the adapter's inflate call create
            // MarginLayoutParams through generateLayoutParams(AttributeSet).
            addView(taskBodyRewardAdapter.getView(i, null, this));
        }
    }

}
