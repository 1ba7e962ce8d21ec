/*
 * Lays out one calendar week as a single row of seven date cells under a week bar.
 * onCreateDateCells starts from the render date and fills in the days back to the model's week
 * start. It then adds later days until the row has seven. For each column it sets a click area, a
 * centered draw area and a matching week-bar rectangle, then sets the measured size.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.strategy.DotStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.NormalStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.PicTextStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.SelectStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.TodayStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class AbsWeekView extends AbsView
{
	public AbsWeekView(Context context) {
        super(context);
    }

    public AbsWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a fresh list of five strategies on each call, each given this view's context,
     * returned in this fixed order.
     */
    @Override
    public List<IDrawStrategy> onCreateDrawStrategy()
    {
        List<IDrawStrategy> strategies = new ArrayList<>();

        strategies.add(new NormalStrategy(getContext()));
        strategies.add(new TodayStrategy(getContext()));
        strategies.add(new SelectStrategy(getContext()));
        strategies.add(new PicTextStrategy(getContext()));
        strategies.add(new DotStrategy(getContext()));

        return strategies;
    }

    @Override
    public List<IDateCell> onCreateDateCells(int widthMeasureSpec, int heightMeasureSpec)
    {
        Calendar calendar = getRenderTime();

        mWeekBarCells = new ArrayList<>(7);

        List<IDateCell> cells = new ArrayList<>(7);
        // The desired width passed in is seven minimum item widths plus start and end padding.
        int width = getProperMeasureWidth(widthMeasureSpec, ITEM_MIN_W * 7 + getPaddingStart() + getPaddingEnd());
        //获取当前日期的周几
        IModel model = getModel();
        Calendar now = (Calendar)calendar.clone();

        //向前填补格子
        int before = now.get(Calendar.DAY_OF_WEEK);
        // Turns the weekday into days since the week start, wrapping negatives by 7: DAY_OF_WEEK 2
        // with a week start of 6 gives -4, then 3, so three earlier days are added.
        before = before - model.getWeekDayStart() < 0 ? before - model.getWeekDayStart() + 7 : before - model.getWeekDayStart(); //修正偏移量, 相对于一周的起始日
        // Each earlier day is inserted at index 0 one day further back, keeping the row in
        // ascending date order.
        for(int i = 0; i < before; i++)
        {
            Calendar temp = (Calendar)calendar.clone();
            temp.add(Calendar.DAY_OF_MONTH, -1 -i);
            IDateCell cell = new DateCell();
            cell.setCalendar(temp);
            cells.add(0, cell);
        }

        // After the render date come 7 - before - 1 later days, so a before of 3 adds 3 and the
        // row totals seven.
        IDateCell cell = new DateCell();
        cell.setCalendar(now);
        cells.add(cell);
        //向后填补格子
        for(int i = 0; i < 7-before - 1; i++)
        {
            Calendar temp = (Calendar)calendar.clone();
            temp.add(Calendar.DAY_OF_MONTH, 1 + i);
            IDateCell cell2 = new DateCell();
            cell2.setCalendar(temp);
            cells.add(cell2);
        }

        int height = getProperMeasureHeight(heightMeasureSpec, getWeekBarHeight() + ITEM_MIN_H + getPaddingTop() + getPaddingBottom());

        // Integer division drops the remainder: 730 px wide with 5 px padding each side gives 720
        // / 7 = 102 per column, leaving 6 px unused.
        int dateCellWidth = (width - getPaddingStart() - getPaddingEnd()) / 7;
        int dateCellHeight = height - getWeekBarHeight() - getPaddingTop() - getPaddingBottom();
        for(int i = 0; i< cells.size(); i++)
        {
            IDateCell dateCell = cells.get(i);

            Rect clickRect = new Rect();
            clickRect.left = getPaddingStart() + dateCellWidth * i;
            clickRect.top = getWeekBarHeight();
            clickRect.right = clickRect.left + dateCellWidth;
            clickRect.bottom = clickRect.top + dateCellHeight;

            Rect drawRect = new Rect();
            // The draw area is ITEM_MIN_W by ITEM_MIN_H, centered horizontally in its column and
            // aligned to the click area's top.
            drawRect.left = clickRect.centerX() - ITEM_MIN_W / 2;
            drawRect.top = clickRect.top;
            drawRect.right = drawRect.left + ITEM_MIN_W;
            drawRect.bottom = drawRect.top + ITEM_MIN_H;
            // Each column's week-bar rectangle runs from y = 0 to the bar height, with the
            // column's left and right edges.
            mWeekBarCells.add(new Rect(clickRect.left, 0, clickRect.right, getWeekBarHeight()));
            dateCell.setClickSpace(clickRect);
            dateCell.setDrawSpace(drawRect);
        }
        setMeasuredDimension(width, height);
        return cells;
    }
}
