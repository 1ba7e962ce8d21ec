/*
 * Lays out a month grid of seven columns from the calendar model and from the render time that
 * AbsView holds. When measured, it works out the span of days to show from the model's month start
 * day, places each day after a number of blank leading cells set by the model's week start, and
 * builds a click rect and a draw rect for every cell. It also records the first and last rendered
 * day, which AbsView.onDraw uses to build a query model for that span.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 扩展月视图
 */
public abstract class AbsMonthView extends AbsView {

    /**
     * Read only while measuring, so a change takes effect at the next layout pass.
     */
    private boolean isFixed6Lines;

    public AbsMonthView(Context context) {
        this(context, null);
    }

    public AbsMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set during measurement, so before the first measure pass this is whatever AbsView holds,
     * which may be null.
     */
    public Calendar getRenderStartDay() {
        return mRenderStartDay;
    }

    public Calendar getRenderEndDay() {
        return mRenderEndDay;
    }

    @Override
    public List<IDateCell> onCreateDateCells(int widthMeasureSpec, int heightMeasureSpec) {
        // Cloned so the date changes below never alter the Calendar held as the render time.
        Calendar renderTime = (Calendar) getRenderTime().clone();

        // 获取自适应宽高
        final int properMeasureWidth = getProperMeasureWidth(widthMeasureSpec, ITEM_MIN_W * 7 + getPaddingStart() + getPaddingEnd());
        // 最终渲染的起止时间
        Calendar startRenderDay = (Calendar) renderTime.clone();
        // A positive month start gives a span from that day of the render month to the day before
        // it in the next month, for example 15 in March gives Mar 15 to Apr 14. A negative value
        // uses its absolute value from the previous month, for example -15 in March gives Feb 15
        // to Mar 14.
        startRenderDay.set(Calendar.DAY_OF_MONTH, Math.abs(getModel().getMonthDayStart()));
        Calendar endRenderDay = (Calendar) renderTime.clone();
        endRenderDay.set(Calendar.DAY_OF_MONTH, Math.abs(getModel().getMonthDayStart()));
        if (getModel().getMonthDayStart() < 0) {
            startRenderDay.add(Calendar.MONTH, -1);
            endRenderDay.add(Calendar.DAY_OF_MONTH, -1);
        } else {
            endRenderDay.add(Calendar.MONTH, 1);
            endRenderDay.add(Calendar.DAY_OF_MONTH, -1);
        }
        mRenderStartDay = startRenderDay;
        mRenderEndDay = endRenderDay;
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
        final int firstDayOfWeek = startRenderDay.get(Calendar.DAY_OF_WEEK);

        int dayCount = CalendarUtil.getAbsoluteDayCount(startRenderDay, endRenderDay);
        // 根据自定义周起始计算起始日所在的列
        int startDayOfWeek = firstDayOfWeek - getModel().getWeekDayStart();
        // 起始日前需空出的格数
        startDayOfWeek = startDayOfWeek >= 0 ? startDayOfWeek : (startDayOfWeek + 7);
        // 以自定义周起始方式渲染所需行数
        int allRowCount = (int) Math.ceil((startDayOfWeek + dayCount) / 7f);
        // 如果设置了强制6行，则强制赋值为6行
        if (isFixed6Lines()) {
            allRowCount = 6;
        }
        // 获取自适应宽高
        final int properMeasureHeight = getProperMeasureHeight(heightMeasureSpec, getWeekBarHeight() + ITEM_MIN_H * allRowCount + getPaddingTop() + getPaddingBottom());
        final int rectCount = 7 * allRowCount;
        // Integer division, so a remainder stays unused, for example 1000 px of content width
        // gives cells 142 px wide with 6 px left over.
        final int rectWidth = (properMeasureWidth - getPaddingStart() - getPaddingEnd()) / 7;
        final int rectHeight = (properMeasureHeight - getWeekBarHeight() - getPaddingTop() - getPaddingBottom()) / allRowCount;
        List<IDateCell> list = new ArrayList<>(rectCount);
        Calendar firstDay = (Calendar) startRenderDay.clone();
        // Starts one day early because the loop adds a day before each dated cell; each dated cell
        // clones first, so no two cells share one mutable Calendar.
        firstDay.add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < rectCount; i++) {
            IDateCell dateCell = new DateCell();
            if (i >= startDayOfWeek && i < startDayOfWeek + dayCount) {
                firstDay = (Calendar) firstDay.clone();
                firstDay.add(Calendar.DAY_OF_MONTH, 1);
                dateCell.setCalendar(firstDay);
            } else {
                // Blank cells keep their rects but have no date, and AbsView skips them when
                // drawing and ignores them when clicked.
                dateCell.setCalendar(null);
            }

            Rect clickRect;
            Rect drawRect;
            // Only the first row is computed; each later cell copies the rects of the cell seven
            // places before it and shifts them down one row height.
            if (i < 7) {
                clickRect = new Rect();
                // 日期实际可点击的区域
                clickRect.left = getPaddingStart() + rectWidth * i;
                clickRect.top = getWeekBarHeight();
                clickRect.right = clickRect.left + rectWidth;
                clickRect.bottom = clickRect.top + rectHeight;
                // 日期实际绘制的区域
                drawRect = new Rect();
                // The draw area keeps the minimum cell size, centred horizontally in the click
                // area and aligned with its top.
                drawRect.left = clickRect.centerX() - ITEM_MIN_W / 2;
                drawRect.top = clickRect.top;
                drawRect.right = drawRect.left + ITEM_MIN_W;
                drawRect.bottom = drawRect.top + ITEM_MIN_H;
            } else {
                clickRect = new Rect(list.get(i - 7).getClickSpace());
                clickRect.top += rectHeight;
                clickRect.bottom += rectHeight;
                drawRect = new Rect(list.get(i - 7).getDrawSpace());
                drawRect.top += rectHeight;
                drawRect.bottom += rectHeight;
            }
            dateCell.setClickSpace(clickRect);
            dateCell.setDrawSpace(drawRect);
            list.add(dateCell);
        }
        // 保存宽高
        setMeasuredDimension(properMeasureWidth, properMeasureHeight);
        return list;
    }

    @Override
    public void setRenderTime(Calendar renderTime) {
        // The grid is rebuilt only when CalendarUtil.getYyyyMMString differs between the old and
        // new time; otherwise the new time is stored with no layout or redraw.
        boolean requestLayout = !CalendarUtil.getYyyyMMString(getRenderTime()).equals(CalendarUtil.getYyyyMMString(renderTime));
        mRenderTime = renderTime;
        if (requestLayout) {
            requestLayout();
        }
    }

    @Override
    public int getWeekBarHeight() {
        return isShowWeekBar() ? super.getWeekBarHeight() : 0;
    }

    public boolean isFixed6Lines() {
        return isFixed6Lines;
    }

    public void setFixed6Lines(boolean fixed6Lines) {
        isFixed6Lines = fixed6Lines;
    }
}
