/*
 * Lays out 42 CalendarItemView cells as a grid with seven columns and up to six rows for one
 * month. setMonth moves the shared firstDayOfMonth, assigns 42 consecutive days starting on the
 * configured week-start day on or before the 1st, then shows only the 4, 5 or 6 rows that the
 * month needs. onLayout spreads the visible rows evenly over the available height. init must come
 * before setMonth, because cells ignore notifyChange until they have properties.
 */
package com.nd.pbl.pblcomponent.sign.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

import java.util.Calendar;

public class CalendarTableView extends ViewGroup {

    private final Calendar firstDayOfMonth = Calendar.getInstance();
    /**
     * 6 matches the initial state in which all 42 children are visible.
     */
    private int layoutLines = 6;
    private int marginLeft;
    private int marginRight;
    private CalendarProperties properties;
    private int itemPadding;

    public CalendarTableView(Context context) {
        this(context, null);
    }

    public CalendarTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstDayOfMonth.setTimeInMillis(0);
        initView(context);
    }

    private void initView(Context context) {
        Resources resources = getResources();
        marginLeft = resources.getDimensionPixelOffset(R.dimen.starapp_life_sign_calendar_body_margin_left);
        marginRight = resources.getDimensionPixelOffset(R.dimen.starapp_life_sign_calendar_body_margin_right);
        // Must equal the margins set by setUnShowPadding, because measure and layout subtract it
        // from each child's size.
        itemPadding = DisplayUtil.dip2px(context, 10);
        for (int i = 0; i < 6 * 7; i++) {
            CalendarItemView itemView = new CalendarItemView(context);
            itemView.setUnShowPadding(itemPadding);//设置内边距
            addView(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void init(CalendarProperties properties) {
        this.properties = properties;
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarItemView) getChildAt(i)).init(properties, firstDayOfMonth);
        }
    }

    /**
     * Cells 0 to 27 (four rows) always stay visible, and only cells from 28 on are switched. With
     * 5 lines, cells 28 to 34 become visible and cells 35 to 41 are set to GONE.
     */
    private void setLayoutLines(int lines) {
        if (layoutLines != lines) {
            layoutLines = lines;
            int i = 28;
            for (; i < 7 * lines; i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }
            for (; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.GONE);
            }
            requestLayout();
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int boxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight() - marginLeft - marginRight;
        int boxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int boxWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int boxHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }

        int realWidth;
        int realHeight;
        View childItem1 = getChildAt(0);
        // The first child's size minus its margins is taken as the size of every cell.
        // Wrap-content sizing uses seven columns and always six rows, whatever layoutLines is.
        int childItem1Width = childItem1.getMeasuredWidth() - itemPadding * 2;
        int childItem1Height = childItem1.getMeasuredHeight() - itemPadding;

        if (boxWidthMode != MeasureSpec.EXACTLY) { //当为自适应大小，实际宽度为childs的总宽度
            realWidth = childItem1Width * 7;
        } else {
            realWidth = boxWidth;
        }
        if (boxHeightMode != MeasureSpec.EXACTLY) { //当为自适应大小，实际高度为childs的总高度
            realHeight = childItem1Height * 6;
        } else {
            realHeight = boxHeight;
        }

        realWidth += getPaddingLeft() + getPaddingRight() + marginLeft + marginRight;
        realHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(realWidth, realHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float boxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - marginLeft - marginRight;
        float boxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float itemWidth = boxWidth / 7.0f;
        float itemHeight = getChildAt(0).getMeasuredHeight() - itemPadding;
        // The spare height is shared among the gaps between rows. With boxHeight 600, itemHeight
        // 80 and 6 lines, each gap is (600-480)/5 = 24, so rows are 104 apart and the last row
        // ends exactly at the bottom.
        float rowHeight = itemHeight + (boxHeight - layoutLines * itemHeight) / (layoutLines - 1);
        float pivotXStart = itemWidth / 2 + getPaddingLeft() + marginLeft;
        float pivotY = itemHeight / 2 + getPaddingTop() ;
        for (int row = 0; row < layoutLines; pivotY += rowHeight, row++) {
            float pivotX = pivotXStart;
            for (int column = 0; column < 7; pivotX += itemWidth, column++) {
                View child = getChildAt(row * 7 + column);
                float realChildWidth = child.getMeasuredWidth() - itemPadding * 2;
                float realChildHeight = child.getMeasuredHeight() - itemPadding;
                // Each cell's content box is centred on its pivot, and the itemPadding offset
                // makes room for the margins.
                int left = (int) (pivotX - realChildWidth / 2 - itemPadding);
                int top = (int) (pivotY - realChildHeight / 2 - itemPadding);
                child.layout(left, top, (int) (left + realChildWidth + itemPadding * 2), (int) (top + realChildHeight + itemPadding));
            }
        }
    }

    public void setMonth(int year, int month) {
        // The month is converted to Calendar's 0-based form; hour, minute and millisecond keep the
        // values left by setTimeInMillis(0).
        firstDayOfMonth.set(year, month - 1, 1);
        afterMonthChange();
    }

    public int getYear() {
        return firstDayOfMonth.get(Calendar.YEAR);
    }

    public int getMonth() {
        return firstDayOfMonth.get(Calendar.MONTH) + 1;
    }

    private void afterMonthChange() {
        Calendar rowStart = Calendar.getInstance();
        rowStart.setTimeInMillis(firstDayOfMonth.getTimeInMillis());
        rowStart.setFirstDayOfWeek(Calendar.SUNDAY);
        // The resource value plus 1 is used directly as a Calendar DAY_OF_WEEK, where SUNDAY is 1.
        int monthStartDate = getResources().getInteger(R.integer.starapp_life_sign_calendar_week_days_start) + 1;
        // If the 1st falls before the start day in a week that begins on Sunday, the calendar
        // steps back one week, so setting DAY_OF_WEEK lands on or before the 1st. For example,
        // with weeks starting on Monday and the 1st on a Sunday, the grid starts six days earlier.
        if (rowStart.get(Calendar.DAY_OF_WEEK) < monthStartDate) {
            rowStart.add(Calendar.DAY_OF_MONTH, -7);
        }
        rowStart.set(Calendar.DAY_OF_WEEK, monthStartDate);

        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarItemView) getChildAt(i)).setItemDay(rowStart);
            rowStart.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The first cell is at most six days before the 1st, so the day after the 42nd cell always
        // falls in the next month. A day-of-month above 14 means the last two rows hold only
        // next-month days; above 7 means the last row does. February 2015, with weeks starting on
        // Sunday, ends the grid on 14 March, so 4 rows are shown.
        if (rowStart.get(Calendar.DAY_OF_MONTH) > 14) {
            setLayoutLines(4);
        } else if (rowStart.get(Calendar.DAY_OF_MONTH) > 7) {
            setLayoutLines(5);
        } else {
            setLayoutLines(6);
        }
        updateItems();
    }

    public void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarItemView) getChildAt(i)).notifyChange();
        }
    }

    public void showSignAnim(int year, int month, int day) {
        for (int i = 0; i < getChildCount(); i++) {
            // The 42 cells hold consecutive days, so each date appears at most once and stopping
            // at the first match is enough.
            Calendar itemDay = ((CalendarItemView) getChildAt(i)).getItemDay();
            if (year == itemDay.get(Calendar.YEAR) && month == itemDay.get(Calendar.MONTH) + 1 && day == itemDay.get(Calendar.DAY_OF_MONTH)) {
                ((CalendarItemView) getChildAt(i)).showSignAnim();
                break;
            }
        }
    }

}
