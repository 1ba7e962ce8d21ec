/*
 * Lays out children left to right in rows, wrapping to a new row when the next child plus
 * horizontalSpacing would pass the content width, with verticalSpacing between rows. onMeasure and
 * onLayout run the same wrapping rule over visible children, with margins counted in each child's
 * size, so the rows measured match the rows placed. onLayout collects each row's index range and
 * hands it to layoutOneLine, which shifts the row horizontally and each child vertically within it
 * according to mGravity. Spacing and gravity come from XML attributes or from setters that request
 * a new layout only when the value changes.
 */
package com.nd.sdp.star.starmodule.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.star.starmodule.R;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Default alignment: rows start at the left edge and children sit on the bottom of their row.
     */
    private int mGravity = Gravity.START | Gravity.BOTTOM;

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        if (this.horizontalSpacing != horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            requestLayout();
        }
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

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
     * A horizontal or vertical half left unset is filled in with START or BOTTOM, so a value
     * passed here ends up with both parts.
     */
    public void setGravity(int gravity) {
        if (mGravity != gravity) {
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

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    /**
     * Reads only attributes present in the XML; absent ones keep the field defaults. Gravity read
     * here is stored as given, without the fill-in that setGravity applies.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.starapp_common_FlowLayout);
            int indexCount = ta.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = ta.getIndex(i);
                if (attr == R.styleable.starapp_common_FlowLayout_starapp_common_horizontalSpacing) {
                    horizontalSpacing = ta.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.starapp_common_FlowLayout_starapp_common_verticalSpacing) {
                    verticalSpacing = ta.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.starapp_common_FlowLayout_starapp_common_gravity) {
                    mGravity = ta.getInteger(attr, mGravity);
                }
            }
            ta.recycle();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    /**
     * With the generateLayoutParams overrides, this makes every child carry MarginLayoutParams:
     * ViewGroup replaces params that fail this check through generateLayoutParams(LayoutParams),
     * so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Available content width; if the spec size is 0 this is negative, and each visible child
        // after the first then starts its own row.
        int myWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int myHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int realWidth = 0;
        // Sentinels: realHeight below 0 means no row has been closed yet, so no verticalSpacing
        // goes before the first row; currRealWidth below 0 means the current row has no child yet.
        int realHeight = -1;
        int currRealWidth = -1;
        int currRealHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                // measureChild subtracts this view's padding from the specs but not the child's
                // margins; the margins are added to the measured size just after.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                if (currRealWidth >= 0) {
                    // Example with myWidth 100, spacing 10 and children 40 wide: 40, then 40+10+40
                    // = 90 fits, then 90+10+40 = 140 does not, so the row closes at width 90 and
                    // the third child opens a new row at 40.
                    if (currRealWidth + horizontalSpacing + childWidth <= myWidth) {
                        currRealWidth += horizontalSpacing + childWidth;
                        currRealHeight = Math.max(currRealHeight, childHeight);
                    } else {
                        realWidth = Math.max(realWidth, currRealWidth);
                        if (realHeight < 0) {
                            realHeight = currRealHeight;
                        } else {
                            realHeight += verticalSpacing + currRealHeight;
                        }
                        currRealWidth = childWidth;
                        currRealHeight = childHeight;
                    }
                } else {
                    currRealWidth = childWidth;
                    currRealHeight = childHeight;
                }
            }
            // The last row is closed on the final index even when that child is GONE, so a
            // trailing hidden child does not drop the row.
            if (index == getChildCount() - 1) {
                realWidth = Math.max(realWidth, currRealWidth);
                if (realHeight < 0) {
                    realHeight = currRealHeight;
                } else {
                    realHeight += verticalSpacing + currRealHeight;
                }
            }
        }
        // With no children the sentinel survives the loop, so the content height falls back to 0.
        if (realHeight < 0) {
            realHeight = 0;
        }

        // EXACTLY keeps the given size; other modes use the widest row and the summed row heights,
        // with padding added back.
        int totalWidth = (widthMode == MeasureSpec.EXACTLY ? myWidth : realWidth) + getPaddingLeft() + getPaddingRight();
        int totalHeight = (heightMode == MeasureSpec.EXACTLY ? myHeight : realHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width rather than the l/t/r/b arguments, and repeats onMeasure's
        // row-breaking rule on the already measured sizes.
        int myWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        //一行繪制開始的位置（左上角）
        int lineStartX = getPaddingLeft();
        int lineStartY = getPaddingTop();
        //当前行的最大高度
        int lineHeightMax = 0;
        //当前行的宽度
        int lineWidthSum = -1;
        // First index of the current row; the range handed to layoutOneLine may include GONE
        // children, which it skips.
        int lineIndexStart = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

                if (lineWidthSum < 0) {
                    lineWidthSum = childWidth;
                    lineHeightMax = childHeight;
                } else {
                    // A child that does not fit closes the row from lineIndexStart to the previous
                    // index, and the next row starts one row height plus verticalSpacing lower.
                    if (lineWidthSum + horizontalSpacing + childWidth > myWidth) {
                        if (index > lineIndexStart) {
                            layoutOneLine(myWidth, lineStartX, lineStartY, lineWidthSum, lineHeightMax, lineIndexStart, index - 1);
                        }
                        lineStartY += lineHeightMax + verticalSpacing;
                        lineHeightMax = childHeight;
                        lineWidthSum = childWidth;
                        lineIndexStart = index;
                    } else {
                        lineWidthSum += horizontalSpacing + childWidth;
                        lineHeightMax = Math.max(lineHeightMax, childHeight);
                    }
                }
            }
            // The final index flushes the open row; if every child is GONE, lineWidthSum is still
            // -1 but layoutOneLine then places nothing.
            if (index == getChildCount() - 1) {
                layoutOneLine(myWidth, lineStartX, lineStartY, lineWidthSum, lineHeightMax, lineIndexStart, index);
            }
        }
    }

    private void layoutOneLine(int myWidth, int lineStartX, int lineStartY, int lineWidthSum, int lineHeightMax, int lineIndexStart, int lineIndexEnd) {
        // The mask drops the relative-direction bit, so START lands in the LEFT case and END in
        // RIGHT whatever the layout direction; other values fall to the left default. With myWidth
        // 100 and a row 90 wide, center shifts the row by 5 and right by 10.
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            default:
            case Gravity.LEFT:
                break;
            case Gravity.CENTER_HORIZONTAL:
                lineStartX += (myWidth - lineWidthSum) / 2;
                break;
            case Gravity.RIGHT:
                lineStartX += myWidth - lineWidthSum;
                break;
        }
        for (int index = lineIndexStart; index <= lineIndexEnd; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            int childStartY = lineStartY;
            // Children shorter than the row are aligned within lineHeightMax, and values other
            // than TOP or CENTER_VERTICAL fall to bottom. A 20-high child in a 30-high row moves
            // down 10 at bottom and 5 at center.
            switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    break;
                case Gravity.CENTER_VERTICAL:
                    childStartY += (lineHeightMax - childHeight) / 2;
                    break;
                default:
                case Gravity.BOTTOM:
                    childStartY += lineHeightMax - childHeight;
                    break;
            }
            child.layout(lineStartX, childStartY, lineStartX + childWidth, childStartY + childHeight);
            // Advances by the same margin-inclusive width plus spacing that was summed into
            // lineWidthSum.
            lineStartX += childWidth + horizontalSpacing;
        }
    }
}
