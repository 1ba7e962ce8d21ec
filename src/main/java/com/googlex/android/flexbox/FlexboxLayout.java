package com.googlex.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹性盒子布局：按 CSS flexbox 的 flex-direction、flex-wrap、justify-content、align-items
 * 排列子视图，子视图可用 {@link LayoutParams#setFlexBasisPercent} 按百分比占主轴宽度。
 * 取值与 CSS 关键字的对应见各常量。
 */
public class FlexboxLayout extends ViewGroup {

    public static final int FLEX_DIRECTION_ROW = 0;
    public static final int FLEX_DIRECTION_ROW_REVERSE = 1;
    public static final int FLEX_DIRECTION_COLUMN = 2;
    public static final int FLEX_DIRECTION_COLUMN_REVERSE = 3;

    public static final int FLEX_WRAP_NOWRAP = 0;
    public static final int FLEX_WRAP_WRAP = 1;

    public static final int JUSTIFY_CONTENT_FLEX_START = 0;
    public static final int JUSTIFY_CONTENT_FLEX_END = 1;
    public static final int JUSTIFY_CONTENT_CENTER = 2;
    public static final int JUSTIFY_CONTENT_SPACE_BETWEEN = 3;
    public static final int JUSTIFY_CONTENT_SPACE_AROUND = 4;

    public static final int ALIGN_ITEMS_FLEX_START = 0;
    public static final int ALIGN_ITEMS_FLEX_END = 1;
    public static final int ALIGN_ITEMS_CENTER = 2;
    public static final int ALIGN_ITEMS_BASELINE = 3;
    public static final int ALIGN_ITEMS_STRETCH = 4;

    private int mFlexDirection = FLEX_DIRECTION_ROW;
    private int mFlexWrap = FLEX_WRAP_NOWRAP;
    private int mJustifyContent = JUSTIFY_CONTENT_FLEX_START;
    private int mAlignItems = ALIGN_ITEMS_STRETCH;

    /**
     * 上次测量得到的各行（列），布局时使用
     */
    private final List<FlexLine> mFlexLines = new ArrayList<>();

    private static class FlexLine {
        final List<View> views = new ArrayList<>();
        /** 主轴上已占的长度（含外边距） */
        int mainSize;
        /** 交叉轴上的厚度（含外边距） */
        int crossSize;
    }

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlexDirection(int flexDirection) {
        if (mFlexDirection != flexDirection) {
            mFlexDirection = flexDirection;
            requestLayout();
        }
    }

    public int getFlexDirection() {
        return mFlexDirection;
    }

    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    public int getFlexWrap() {
        return mFlexWrap;
    }

    public void setJustifyContent(int justifyContent) {
        if (mJustifyContent != justifyContent) {
            mJustifyContent = justifyContent;
            requestLayout();
        }
    }

    public int getJustifyContent() {
        return mJustifyContent;
    }

    public void setAlignItems(int alignItems) {
        if (mAlignItems != alignItems) {
            mAlignItems = alignItems;
            requestLayout();
        }
    }

    public int getAlignItems() {
        return mAlignItems;
    }

    private boolean isMainAxisHorizontal() {
        return mFlexDirection == FLEX_DIRECTION_ROW || mFlexDirection == FLEX_DIRECTION_ROW_REVERSE;
    }

    private boolean isReverse() {
        return mFlexDirection == FLEX_DIRECTION_ROW_REVERSE || mFlexDirection == FLEX_DIRECTION_COLUMN_REVERSE;
    }

    private int baselineOf(View child) {
        int baseline = child.getBaseline();
        return baseline >= 0 ? baseline : child.getMeasuredHeight();
    }

    private int maxAboveBaseline(FlexLine line) {
        int above = 0;
        for (View child : line.views) {
            above = Math.max(above, baselineOf(child) + ((LayoutParams) child.getLayoutParams()).topMargin);
        }
        return above;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean horizontal = isMainAxisHorizontal();
        int mainSpec = horizontal ? widthMeasureSpec : heightMeasureSpec;
        int crossSpec = horizontal ? heightMeasureSpec : widthMeasureSpec;
        int mainPadding = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossPadding = horizontal ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        boolean mainBounded = MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED;
        int availableMain = MeasureSpec.getSize(mainSpec) - mainPadding;

        mFlexLines.clear();
        FlexLine line = new FlexLine();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int mainMargin = horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int crossMargin = horizontal ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int childMainSpec;
            if (lp.flexBasisPercent >= 0 && mainBounded) {
                int size = Math.max(0, (int) (availableMain * lp.flexBasisPercent) - mainMargin);
                childMainSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            } else {
                childMainSpec = getChildMeasureSpec(mainSpec, mainPadding + mainMargin, horizontal ? lp.width : lp.height);
            }
            int childCrossSpec = getChildMeasureSpec(crossSpec, crossPadding + crossMargin, horizontal ? lp.height : lp.width);
            if (horizontal) {
                child.measure(childMainSpec, childCrossSpec);
            } else {
                child.measure(childCrossSpec, childMainSpec);
            }
            int childMain = (horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight()) + mainMargin;
            int childCross = (horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth()) + crossMargin;
            // 换行：允许换行、主轴有界且放不下，并且本行已有子视图
            if (mFlexWrap != FLEX_WRAP_NOWRAP && mainBounded && !line.views.isEmpty()
                    && line.mainSize + childMain > availableMain) {
                mFlexLines.add(line);
                line = new FlexLine();
            }
            line.views.add(child);
            line.mainSize += childMain;
            line.crossSize = Math.max(line.crossSize, childCross);
        }
        if (!line.views.isEmpty()) {
            mFlexLines.add(line);
        }

        if (horizontal && mAlignItems == ALIGN_ITEMS_BASELINE) {
            for (FlexLine flexLine : mFlexLines) {
                int below = 0;
                for (View child : flexLine.views) {
                    below = Math.max(below, child.getMeasuredHeight() - baselineOf(child)
                            + ((LayoutParams) child.getLayoutParams()).bottomMargin);
                }
                flexLine.crossSize = Math.max(flexLine.crossSize, maxAboveBaseline(flexLine) + below);
            }
        }

        // 只有一行且交叉轴尺寸固定时，该行占满交叉轴
        if (mFlexLines.size() == 1 && MeasureSpec.getMode(crossSpec) == MeasureSpec.EXACTLY) {
            mFlexLines.get(0).crossSize = MeasureSpec.getSize(crossSpec) - crossPadding;
        }

        if (mAlignItems == ALIGN_ITEMS_STRETCH) {
            for (FlexLine flexLine : mFlexLines) {
                for (View child : flexLine.views) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    int crossDimension = horizontal ? lp.height : lp.width;
                    if (crossDimension >= 0) {
                        continue;
                    }
                    int crossMargin = horizontal ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                    int crossSize = Math.max(0, flexLine.crossSize - crossMargin);
                    int exactCross = MeasureSpec.makeMeasureSpec(crossSize, MeasureSpec.EXACTLY);
                    if (horizontal) {
                        child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), exactCross);
                    } else {
                        child.measure(exactCross, MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    }
                }
            }
        }

        int largestMain = 0;
        int totalCross = 0;
        for (FlexLine flexLine : mFlexLines) {
            largestMain = Math.max(largestMain, flexLine.mainSize);
            totalCross += flexLine.crossSize;
        }
        int measuredMain = resolveSize(largestMain + mainPadding, mainSpec);
        int measuredCross = resolveSize(totalCross + crossPadding, crossSpec);
        if (horizontal) {
            setMeasuredDimension(measuredMain, measuredCross);
        } else {
            setMeasuredDimension(measuredCross, measuredMain);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = isMainAxisHorizontal();
        boolean reverse = isReverse();
        int width = r - l;
        int height = b - t;
        int mainStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int mainSize = (horizontal ? width - getPaddingRight() : height - getPaddingBottom()) - mainStart;
        int crossOffset = horizontal ? getPaddingTop() : getPaddingLeft();

        for (FlexLine line : mFlexLines) {
            int count = line.views.size();
            int maxAbove = horizontal && mAlignItems == ALIGN_ITEMS_BASELINE ? maxAboveBaseline(line) : 0;
            int free = Math.max(0, mainSize - line.mainSize);
            float position;
            float gap = 0;
            switch (mJustifyContent) {
                case JUSTIFY_CONTENT_FLEX_END:
                    position = free;
                    break;
                case JUSTIFY_CONTENT_CENTER:
                    position = free / 2f;
                    break;
                case JUSTIFY_CONTENT_SPACE_BETWEEN:
                    position = 0;
                    gap = count > 1 ? (float) free / (count - 1) : 0;
                    break;
                case JUSTIFY_CONTENT_SPACE_AROUND:
                    gap = count > 0 ? (float) free / count : 0;
                    position = gap / 2f;
                    break;
                default:
                    position = 0;
                    break;
            }
            for (View child : line.views) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int childMain = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
                int childCross = horizontal ? child.getMeasuredHeight() : child.getMeasuredWidth();
                int marginMainStart = horizontal ? lp.leftMargin : lp.topMargin;
                int marginMainEnd = horizontal ? lp.rightMargin : lp.bottomMargin;
                int marginCrossStart = horizontal ? lp.topMargin : lp.leftMargin;
                int marginCrossEnd = horizontal ? lp.bottomMargin : lp.rightMargin;

                int mainPos = (int) position + marginMainStart;
                if (reverse) {
                    mainPos = mainSize - mainPos - childMain;
                }
                mainPos += mainStart;

                int crossPos;
                int space = line.crossSize - childCross - marginCrossStart - marginCrossEnd;
                switch (mAlignItems) {
                    case ALIGN_ITEMS_FLEX_END:
                        crossPos = marginCrossStart + space;
                        break;
                    case ALIGN_ITEMS_CENTER:
                        crossPos = marginCrossStart + space / 2;
                        break;
                    case ALIGN_ITEMS_BASELINE:
                        crossPos = horizontal ? maxAbove - baselineOf(child) : marginCrossStart;
                        break;
                    default:
                        crossPos = marginCrossStart;
                        break;
                }
                crossPos += crossOffset;

                if (horizontal) {
                    child.layout(mainPos, crossPos, mainPos + childMain, crossPos + childCross);
                } else {
                    child.layout(crossPos, mainPos, crossPos + childCross, mainPos + childMain);
                }
                position += marginMainStart + childMain + marginMainEnd + gap;
            }
            crossOffset += line.crossSize;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * 弹性盒子中子视图的布局参数
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        /**
         * 占主轴长度的比例（0~1），小于 0 表示不按比例
         */
        private float flexBasisPercent = -1f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            flexBasisPercent = source.flexBasisPercent;
        }

        public float getFlexBasisPercent() {
            return flexBasisPercent;
        }

        public void setFlexBasisPercent(float flexBasisPercent) {
            this.flexBasisPercent = flexBasisPercent;
        }
    }
}
