/*
 * Arranges child views as equal fixed-size cells in a grid of rows and columns, and places further
 * children on more pages set side by side to the right. onMeasure works out a theoretical page
 * size from cell size, gaps and the rows actually needed. It then sizes the page against the
 * parent and a calibration point, and measures every child to exactly one cell. onLayout picks a
 * right-to-left or left-to-right pass from the default locale. Each pass walks the children in
 * order, writes cell, page and bounds into each child's LayoutParams, and places the child there.
 * Setters only store values, which the next measure and layout read.
 */
package com.nd.module_popmenu.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

/**
 * 格子布局（支持外部预设，或自适应计算）
 */
public class MenuGridView extends ViewGroup
{
    protected static final boolean DEBUG = false;

    /**
     * Inner grid padding, taken off the measure spec sizes in onMeasure to get mParentWidth and
     * mParentHeight; it is kept apart from the View's own padding.
     */
    protected int mGridPaddingLeft;
    protected int mGridPaddingTop;
    protected int mGridPaddingRight;
    protected int mGridPaddingBottom;
    protected int mParentWidth;
    protected int mParentHeight;
    /**
     * Extra space below the page: added to the measured height, and taken off again when the debug
     * lines locate the grid.
     */
    protected int mGridMarginBottom;
    protected boolean mPageAutoIncrease = false;

    /**
     * Cell size in pixels; every child is measured and laid out at exactly this size, whatever
     * width or height its own params hold.
     */
    protected int mCellWidth = 60;
    protected int mCellHeight = 60;
    /**
     * Rows and columns per page; the setters keep them positive, which keeps the division and
     * modulo by the column count in measure and layout valid.
     */
    protected int mGridRow = 1;
    protected int mGridColumn = 1;
    /**
     * Index of the page holding the last child, written at the end of each layout pass.
     */
    protected int mPage = 0;
    protected int mCellHorizontalGap = 0;
    protected int mCellVerticalGap = 0;

    /**
     * Written only by the layout passes; mTotalWidth is page width times that final page index.
     */
    protected int mTotalWidth;
    protected int mTotalHeight;
    protected int mPageHeight;
    protected int mPageWidth;

    // 理论测量宽度
    protected int mMeasuredPageWidth;
    /**
     * Theoretical grid height for the rows in use; layout puts the gap between this and
     * mPageHeight above the grid, so the grid sits at the page bottom.
     */
    protected int mMeasuredPageHeight;

    /**
     * Raw calibration point in screen coordinates; getCalibrationX/Y turn it into view-local
     * coordinates on each read.
     */
    private int mCalibrationX = 0;
    private int mCalibrationY = 0;
    protected int mCalibrationOffsetX = 0;
    protected int mCalibrationOffsetY = 0;

    /**
     * Paints used only by the calibration drawing helpers.
     */
    protected Paint mDebugDotPaint;
    protected Paint mDebugLinePaint;

    public MenuGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造函数，mGrid开头的参数为正数
     * @param context
     * @param rows
     * @param columns
     */
    public MenuGridView(Context context, int rows, int columns)
    {
        super(context);
        // setRow and setColumn ignore zero or negative values, so such arguments leave the default
        // of one row or one column.
        setRow(rows);
        setColumn(columns);
        init(context);
    }

    public MenuGridView(Context context)
    {
        super(context);
        init(context);
    }

    protected void init(Context context)
    {
        mDebugDotPaint = new Paint();
        mDebugDotPaint.setColor(Color.GREEN);
        mDebugLinePaint = new Paint();
        // Stroke style makes drawRect draw outlines for the debug rectangles, not filled boxes.
        mDebugLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        final int count = getChildCount();

        mParentWidth = MeasureSpec.getSize(width) - mGridPaddingLeft - mGridPaddingRight;
        mParentHeight = MeasureSpec.getSize(height) - mGridPaddingTop - mGridPaddingBottom;

        // 计算实际使用行列
        // 每一页理论尺寸
        mMeasuredPageWidth = mCellWidth * mGridColumn + mCellHorizontalGap * Math.max(0, mGridColumn -1);
        int usedRow = mGridRow;
        // If the children do not fill mGridRow whole rows, only ceil(children / columns) rows are
        // used, at least 1. Example: 3 rows, 4 columns, 5 children: 5/4 = 1 < 3, so 2 rows. With
        // no children the result is 1. With 12 or more children the integer division reaches 3 and
        // all 3 rows are used.
        if (getChildCount() / mGridColumn < mGridRow) {
            usedRow = Math.max(1, (int) Math.ceil(getChildCount() * 1.0f / mGridColumn));
        }
        // Two children are stacked in a single centred column by layout, so the height is two
        // cells and one gap whatever the column count.
        if (count == 2){
            mMeasuredPageHeight = mCellHeight * 2 + mCellVerticalGap;
        } else {
            mMeasuredPageHeight = mCellHeight * usedRow + mCellVerticalGap * Math.max(0, usedRow - 1);
        }
        mPageWidth = mParentWidth;
        // The calibration Y minus half the grid height, floored at 0, plus the grid height, then
        // clamped to the parent height. This makes the page just tall enough that the
        // bottom-aligned grid is centred on the calibration point. Example: grid 130, calibration
        // Y 400, parent 800: 335 + 130 = 465, so the grid spans 335 to 465 and is centred at 400.
        mPageHeight = Math.max(0, Math.min(mParentHeight, Math.max(0, getCalibrationY() - (mMeasuredPageHeight / 2)) + mMeasuredPageHeight));
        if (mPageHeight > mParentHeight) {
            mPageHeight = mParentHeight;
        }

        // Width is the whole usable parent width; height adds the bottom margin below the page.
        setMeasuredDimension(mPageWidth, mPageHeight + mGridMarginBottom);

        int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Layout skips any child whose params are not this class, so default params must be this
        // type for added children to be placed.
        return new LayoutParams(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The direction comes from the default locale, not from this view's own layout direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL) {
            onRtlLayout();
        } else {
            onLtrLayout();
        }
    }

    private void onRtlLayout()
    {
        int gridRow = mGridRow;
        int gridCol = mGridColumn;
        final int cellWidth = mCellWidth;
        final int cellHeight = mCellHeight;
        final int cellHorizontalGap = mCellHorizontalGap;
        final int cellVerticalGap = mCellVerticalGap;
        final int cellWidthWithGap = cellWidth + cellHorizontalGap;
        final int cellHeightWithGap = cellHeight + cellVerticalGap;
        final int pageWidth = mPageWidth;
        final int pageHeight = mPageHeight;
        final int measuredPageWidth = mMeasuredPageWidth;
        final int measuredPageHeight = mMeasuredPageHeight;

        int parentWidth = mParentWidth;
        // Centres the theoretical grid across the parent width and pushes it to the page bottom.
        // Example: parent 360, grid 270 gives 45; page 465, grid 130 gives 335.
        int pagePaddingRight = Math.max(0, parentWidth - measuredPageWidth) / 2;
        int pagePaddingBottom = Math.max(0, pageHeight - measuredPageHeight);


        int count = getChildCount();
        int orgStartY = pagePaddingBottom;
        int startX = pagePaddingRight;
        int startY = pagePaddingBottom;
        // 当前行起始位置
        int lineStartX = startX;

        // isRemain holds only when exactly one child is left over in a last partial row. Example:
        // 5 children in 4 columns leave 1, and that child is centred.
        int remain = count % gridCol;
        boolean isRemain = count > 1 && remain == 1;

        int row = 0;
        int col = 0;
        int page = 0;

        int button_x = 0;
        int button_y = 0;
        int button_r = 0;
        int button_b = 0;

        for (int i = 0 ; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // A skipped child does not advance col, row or page, so it takes up no cell.
            if (layoutParams == null || !(layoutParams instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams)layoutParams;
            lp.cellX = col;
            lp.cellY = row;
            lp.cellWidth = cellWidth;
            lp.cellHeight = cellHeight;
            lp.cellIndex = i;
            lp.page = page;

            // A single child is centred across the page and centred vertically on the calibration
            // Y. The min keeps its bottom from going past the page height.
            if (count == 1) {
                button_x = (pageWidth - cellWidth) / 2;
                button_y = Math.min(pageHeight - (cellHeight / 2), getCalibrationY()) - (cellHeight / 2);
            } else if (count == 2){
                // Two children share the page-centred x; the second sits one cell plus one gap
                // below the first, starting at the bottom-aligned top offset.
                button_x = (pageWidth - cellWidth) / 2;
                button_y = orgStartY + (cellHeight + cellVerticalGap) * i;
            } else {
                // Mirrors the left-to-right x inside the parent width. Example: startX 45, cell
                // 60, parent 360 gives 360 - 45 - 60 = 255.
                button_x = parentWidth - startX - cellWidth;
                button_y = startY;

                if (isRemain) {
                    // pageColumn is the width left over beside the leftover cell; half of it
                    // centres that cell. Example: 360 - 90 - 60 = 210, so the offset is 105. In
                    // the mirrored pass this gives x = 360 - (45 + 105) - 60 = 150, with its
                    // centre at 180.
                    int pageColumn = pageWidth - pagePaddingRight*2 - Math.max(0, cellWidth * remain + cellHorizontalGap * (remain - 1));
                    if (i >= count - remain) {
                        button_x = parentWidth - (lineStartX + pageColumn / 2 + (i - (count - remain)) * (cellHorizontalGap + cellWidth)) - cellWidth;
                    }
                }
            }
            button_r = button_x + cellWidth;
            button_b = button_y + cellHeight;
            lp.left = button_x;
            lp.right = button_r;
            lp.top = button_y;
            lp.bottom = button_b;
            child.layout(button_x, button_y, button_r, button_b);

            col++;
            startX += cellWidthWithGap;
            if (col >= gridCol) {
                // 换行
                row++;
                col = 0;
                lineStartX = -page * parentWidth + pagePaddingRight;
                startX = lineStartX;
                startY += cellHeightWithGap;
            }

            // The page count goes up only if more children follow. Example: 8 children on a 2 by 4
            // grid stay on page 0, and mPage ends as 0.
            if (row >= gridRow) {
                // 跳到下一页
                if (i < getChildCount() - 1) {
                    page++;
                }
                row = 0;
                col = 0;
                startX = -page * parentWidth + pagePaddingRight;
                lineStartX = startX;
                startY = orgStartY;
            }
        }
        // Recorded so callers can read the scroll range through getTotalWidth and getTotalHeight.
        mTotalWidth = mPageWidth * page;
        mTotalHeight = mPageHeight;
        mPage = page;
    }

    private void onLtrLayout()
    {
        int gridRow = mGridRow;
        int gridCol = mGridColumn;
        final int cellWidth = mCellWidth;
        final int cellHeight = mCellHeight;
        final int cellHorizontalGap = mCellHorizontalGap;
        final int cellVerticalGap = mCellVerticalGap;
        final int cellWidthWithGap = cellWidth + cellHorizontalGap;
        final int cellHeightWithGap = cellHeight + cellVerticalGap;
        final int pageWidth = mPageWidth;
        final int pageHeight = mPageHeight;
        final int measuredPageWidth = mMeasuredPageWidth;
        final int measuredPageHeight = mMeasuredPageHeight;

        int parentWidth = mParentWidth;
        int pagePaddingBottom = Math.max(0, pageHeight - measuredPageHeight);
        int pagePaddingRight = Math.max(0, parentWidth - measuredPageWidth) / 2;

        int count = getChildCount();
        int orgStartY = pagePaddingBottom;
        int startX = pagePaddingRight;
        int startY = pagePaddingBottom;
        // 当前行起始位置
        int lineStartX = startX;

        int remain = count % gridCol;
        boolean isRemain = count > 1 && remain == 1;

        int row = 0;
        int col = 0;
        int page = 0;

        int button_x = 0;
        int button_y = 0;
        int button_r = 0;
        int button_b = 0;

        for (int i = 0 ; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams == null || !(layoutParams instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams)layoutParams;
            lp.cellX = col;
            lp.cellY = row;
            lp.cellWidth = cellWidth;
            lp.cellHeight = cellHeight;
            lp.cellIndex = i;
            lp.page = page;

            if (count == 1) {
                button_x = (pageWidth - cellWidth) / 2;
                button_y = Math.min(pageHeight - (cellHeight / 2), getCalibrationY()) - (cellHeight / 2);
            } else if (count == 2){
                button_x = (pageWidth - cellWidth) / 2;
                button_y = orgStartY + (cellHeight + cellVerticalGap) * i;
            } else {
                button_x = startX;
                button_y = startY;

                if (isRemain) {
                    int pageColumn = pageWidth - pagePaddingRight*2 - Math.max(0, cellWidth * remain + cellHorizontalGap * (remain - 1));
                    if (i >= count - remain) {
                        // Example: line start 45 plus half of 210 gives x = 150, so a 60 px cell
                        // is centred at 180 in a 360 px parent.
                        button_x = lineStartX + pageColumn / 2 + (i - (count - remain)) * (cellHorizontalGap + cellWidth);
                    }
                }
            }
            button_r = button_x + cellWidth;
            button_b = button_y + cellHeight;
            lp.left = button_x;
            lp.right = button_r;
            lp.top = button_y;
            lp.bottom = button_b;
            child.layout(button_x, button_y, button_r, button_b);

            col++;
            startX += cellWidthWithGap;
            if (col >= gridCol) {
                // 换行
                row++;
                col = 0;
                // Each page starts a whole parent width further right, with the same centring
                // offset inside it.
                lineStartX = page * parentWidth + pagePaddingRight;
                startX = lineStartX;
                startY += cellHeightWithGap;
            }

            if (row >= gridRow) {
                // 跳到下一页
                if (i < getChildCount() - 1) {
                    page++;
                }
                row = 0;
                col = 0;
                startX = page * parentWidth + pagePaddingRight;
                lineStartX = startX;
                startY = orgStartY;
            }
        }
        mTotalWidth = mPageWidth * page;
        mTotalHeight = mPageHeight;
        mPage = page;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Debug overlay: a translucent fill, then outlines of the theoretical grid, the page, the
     * parent area and the measured size. Scroll is added so the outlines follow the visible
     * region.
     */
    protected void drawCalibrationLines(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int left = getScrollX();
        int top = getScrollY();
        canvas.drawColor(Color.parseColor("#33ff0000"));

        // Repeats the layout offsets: the grid at the bottom above the margin, centred across the
        // width.
        int padding_bottom = Math.max(0, height - mGridMarginBottom - mMeasuredPageHeight);
        int padding_right = Math.max(0, width - mMeasuredPageWidth) / 2;
        mDebugLinePaint.setColor(Color.YELLOW);
        canvas.drawRect(padding_right + left, padding_bottom + top, padding_right + mMeasuredPageWidth + left, padding_bottom + mMeasuredPageHeight + top, mDebugLinePaint);
        // Grid View
        mDebugLinePaint.setColor(Color.BLUE);
        canvas.drawRect(left, top, mPageWidth + left, mPageHeight + top, mDebugLinePaint);
        // 父控件
        mDebugLinePaint.setColor(0xFFFF00FF);
        canvas.drawRect(left, top, mParentWidth + left, mParentHeight + top, mDebugLinePaint);
        // 布局大小
        mDebugLinePaint.setColor(Color.GREEN);
        canvas.drawRect(left, top, getMeasuredWidth() + left, getMeasuredHeight() + top, mDebugLinePaint);
    }

    protected void drawCalibrationPoint(Canvas canvas) {
        int x = getCalibrationX();
        int y = getCalibrationY();
        int size = 10;
        int left = x + getScrollX() - size;
        int top = y + getScrollY() - size;
        // A square of twice size, centred on the calibration point, in the view's scrolled
        // coordinates.
        canvas.drawRect(left, top, left + size * 2, top + size * 2, mDebugDotPaint);
    }

    /**
     * Only positive values that differ from the current one are stored; no new layout is
     * requested.
     */
    public void setRow(int gridRow) {
        if (gridRow != mGridRow && gridRow > 0) {
            mGridRow = gridRow;
        }
    }

    public void setColumn(int gridColumn) {
        if (gridColumn != mGridColumn && gridColumn > 0) {
            mGridColumn = gridColumn;
        }
    }

    /**
     * Not checked; the value is used directly in measure specs and position arithmetic.
     */
    public void setCellWidth(int cellWidth){
        mCellWidth = cellWidth;
    }

    public void setCellHeight(int cellHeight){
        mCellHeight = cellHeight;
    }

    public int getCellHorizontalGap() {
        return mCellHorizontalGap;
    }

    public void setCellHorizontalGap(int cellHorizontalGap) {
        mCellHorizontalGap = cellHorizontalGap;
    }

    public int getCellVerticalGap() {
        return mCellVerticalGap;
    }

    public void setCellVerticalGap(int cellVerticalGap) {
        mCellVerticalGap = cellVerticalGap;
    }

    /**
     * Sets both gaps to one value at once.
     */
    public void setCellGap(int cellGap) {
        mCellHorizontalGap = cellGap;
        mCellVerticalGap = cellGap;
    }

    public boolean isPageAutoIncrease() {
        return mPageAutoIncrease;
    }

    public void setPageAutoIncrease(boolean pageAutoIncrease) {
        mPageAutoIncrease = pageAutoIncrease;
    }

    /**
     * Grid padding only changes mParentWidth and mParentHeight at the next measure.
     */
    public void setGridPaddingBottom(int gridPaddingBottom) {
        mGridPaddingBottom = gridPaddingBottom;
    }

    public void setGridPaddingLeft(int gridPaddingLeft) {
        this.mGridPaddingLeft = gridPaddingLeft;
    }

    public void setGridPaddingRight(int gridPaddingRight) {
        this.mGridPaddingRight = gridPaddingRight;
    }

    public void setGridPaddingTop(int gridPaddingTop) {
        this.mGridPaddingTop = gridPaddingTop;
    }

    public void setGridMarginBottom(int gridMarginBottom) {
        mGridMarginBottom = gridMarginBottom;
    }

    public int getPageWidth() {
        return mPageWidth;
    }

    public int getPageHeight() {
        return mPageHeight;
    }

    public int getTotalWidth() {
        return mTotalWidth;
    }

    public int getTotalHeight() {
        return mTotalHeight;
    }

    /**
     * Offsets are added after the screen-to-view conversion, so they are in view pixels.
     */
    public void setCalibrationOffset(int offsetX, int offsetY) {
        mCalibrationOffsetX = offsetX;
        mCalibrationOffsetY = offsetY;
    }

    /**
     * Expects screen coordinates, since the getters subtract this view's on-screen location.
     */
    public void setCalibration(int x, int y) {
        mCalibrationX = x;
        mCalibrationY = y;
    }

    /**
     * Reads the on-screen location on every call, so the result follows the view if it moves.
     * Example: stored x 500, view at screen x 100, offset 0 gives 400.
     */
    public int getCalibrationX() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return mCalibrationX - location[0] + mCalibrationOffsetX;
    }

    public int getCalibrationY() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return mCalibrationY - location[1] + mCalibrationOffsetY;
    }

    /**
     * Per-child state written by the layout passes: grid cell, child index, page and the final
     * bounds.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Stay -1 until the child has been through a layout pass.
         */
        public int cellX = -1;
        public int cellY = -1;
        public int cellWidth = 0;
        public int cellHeight = 0;
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
        public int page = 0;

        /**
         * The child's index among all children, which counts skipped children too, so it can
         * differ from the cell order.
         */
        public int cellIndex = -1;

        /**
         * Number of cells spanned horizontally by the child.
         */
        public int spanX = 1;

        /**
         * Number of cells spanned vertically by the child.
         */
        public int spanY = 1;

        public int[] currentCellXY = new int[2];

        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
