/*
 * Presents a scrolling list of months for a date picker, where each RecyclerView item is one month
 * from the start to the end of a sorted, clamped range. Item position p maps to the range start
 * plus p months, and the find methods do the reverse mapping for scrolling. Each item is a title
 * TextView above a month view built in onCreateViewHolder. Touches reach a month view through
 * onItemClick. Clicks and programmatic selections go through onCalendarClick, which redraws the
 * visible month views and then notifies the registered listeners.
 */
package com.nd.sdp.android.common.ui.calendar2.picker.rec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.calendar2.R;
import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.adapter.IMonthRangeAdapter;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;
import com.nd.sdp.android.common.ui.calendar2.picker.PickerMonthView;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 显示多个月-基于RecylerView
 */
public class PickerMonthRecylerAdapter extends RecyclerView.Adapter implements ICalendarClickListener,
        IMonthRangeAdapter, SimpleItemClickListener.OnItemClickListener {
    /**
     * View id given to each month view so that onItemClick and postInvalidateAllCalendarViews can
     * find it inside an item view.
     */
    public static final int ID_MONTH_VIEW = 10086;
    /**
     * setRange clamps the range to these bounds, so every position stays between the months they
     * hold.
     */
    private final Calendar MIN_CALENDAR = CalendarUtil.makeCalendar(1901, 0, 15);
    private final Calendar MAX_CALENDAR = CalendarUtil.makeCalendar(2099, 11, 15);

    private String[] mMonthTextArray;

    /**
     * Number of months in the clamped range and the value getItemCount returns; setRange
     * recomputes it.
     */
    private int mCount = 1;// month总数目

    private Context mContext;

    // 起始终止日期
    private final List<Calendar> mRange = new ArrayList<>(2);

    private ICalendarModel mModel;
    private final List<ICalendarClickListener> mListeners = new ArrayList<ICalendarClickListener>();
    private final int PADDING;
    /**
     * Height of the title row above each month grid, used to offset scrolling and touch
     * coordinates.
     */
    private final int H_TITLE;
    private RecyclerView mRecyclerView;

    public static class VH extends RecyclerView.ViewHolder {
        public AbsMonthView monthView;
        public TextView text;

        public VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }

        public void setMonthView(AbsMonthView monthView) {
            this.monthView = monthView;
        }
    }

    /**
     * Needs the RecyclerView's context to convert dp sizes. The constructor sets the widest
     * allowed range, so the adapter shows months before any setRange call.
     */
    public PickerMonthRecylerAdapter(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        mRecyclerView = recyclerView;
        if (mContext == null) {
            throw new RuntimeException("context of RecyclerView is null !!");
        }
        PADDING = ResourceUtils.dpToPx(mContext, 10F);
        H_TITLE = ResourceUtils.dpToPx(mContext, 20F);
        setRange(CalendarUtil.makeCalendar(1901, 0, 15),
                CalendarUtil.makeCalendar(2099, 11, 15));
    }

    /**
     * Jumps to item i and then moves down by the title height. When the target lies below the
     * first visible item, a second correction runs 20 ms later. By then the target view is laid
     * out, and it is scrolled up to the top plus the title height if it is still below the top.
     */
    private void scrollToIndex(int i) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
            if (manager.findFirstVisibleItemPosition() < i) {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View ii = manager.findViewByPosition(i);
                        if (ii != null && ii.getTop() > 0) {
                            mRecyclerView.scrollBy(0, ii.getTop() + H_TITLE);
                        }
                    }
                }, 20);
            }
        }
        mRecyclerView.scrollToPosition(i);
        notifyDataSetChanged();
        mRecyclerView.scrollBy(0, H_TITLE);
    }

    @Override
    public void scrollToMonth(Calendar calendar) {
        scrollToIndex(findPositionOfMonth(calendar));
    }

    @Override
    public void scrollToMonth(int year, int month) {
        scrollToMonth(CalendarUtil.makeCalendar(year, month, 15));
    }

    @Override
    public void scrollToDay(Calendar calendar) {
        scrollToDay(calendar, false);
    }

    @Override
    public void scrollToDay(int year, int month, int day) {
        scrollToDay(year, month, day, false);
    }

    @Override
    public void scrollToDay(Calendar calendar, boolean select) {
        int index = findPositionOfDay(calendar);
        scrollToIndex(index);
        selectCalendar(calendar, select, index);
    }

    @Override
    public void scrollToDay(int year, int month, int day, boolean select) {
        scrollToDay(CalendarUtil.makeCalendar(year, month, day), select);
    }

    /**
     * Does nothing unless select is true or the day lies in the model's disabled range. In
     * single-select models the earlier selection is cleared first, so only one day is held.
     */
    private void selectCalendar(Calendar c, boolean select, int viewIndex) {
        if (select) {
            if (getModel().isInDisableRange(c)) {
                return;
            }
            if (getModel().selectModel() != SelectModel.MULTI_MODEL) {
                getModel().clearSelect();
            }
            getModel().addSelect(c);
            View view = null;
            try {
                //检测该viewindex是否有效 可能不可见
                view = mRecyclerView.findViewHolderForAdapterPosition(viewIndex).itemView;
            } catch (Exception e) {
                // viewindex无效时 使用根视图
            }
            if (view == null) {
                view = mRecyclerView.getRootView();
            }
            // Goes through the same path as a user tap, so visible months redraw and the listeners
            // see the new selection.
            onCalendarClick(view, c, getModel().isSelectFinished(), getModel().getSortingSelectResult());
        }
    }

    /**
     * Loads the month names lazily on first use. An index outside the array gives an empty string
     * instead of throwing.
     */
    private String getMonthText(int pos) {
        if (mMonthTextArray == null) {
            mMonthTextArray = mContext.getResources().getStringArray(R.array.com_nd_calendar2_month_string_array);
        }
        if (pos >= 0 && pos < mMonthTextArray.length) {
            return mMonthTextArray[pos];
        }
        return "";
    }

    @Override
    public PickerMonthRecylerAdapter setRange(int startYear, int startMonth, int endYear, int endMonth) {
        setRange(CalendarUtil.makeCalendar(startYear, startMonth, 15), CalendarUtil.makeCalendar(endYear, endMonth, 15));
        return PickerMonthRecylerAdapter.this;
    }

    @Override
    /**
     * 支持setRange(end,start)
     */
    public synchronized PickerMonthRecylerAdapter setRange(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return PickerMonthRecylerAdapter.this;// 参数错误
        }
        List<Calendar> range = new ArrayList<>(2);
        range.add(start);
        range.add(end);
        Collections.sort(range);// start比end大会修正

        mRange.clear();
        mRange.addAll(range);

        if (mRange.get(0).before(MIN_CALENDAR)) {
            mRange.set(0, MIN_CALENDAR);
        }
        if (mRange.get(1).after(MAX_CALENDAR)) {
            mRange.set(1, MAX_CALENDAR);
        }
        mCount = CalendarUtil.getAbsoluteMonthCount(mRange.get(0),
                mRange.get(1));
        return PickerMonthRecylerAdapter.this;
    }

    /**
     * Factory for the month view in each item. A subclass can override it to supply a different
     * AbsMonthView.
     */
    public AbsMonthView onCreateMonthView(Context context) {
        return new PickerMonthView(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent. The month view is added below the title text with full width
        // and wrapped height.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.com_nd_calendar2_picker_list_item, null);

        AbsMonthView monthView = onCreateMonthView(parent.getContext());
        monthView.setId(ID_MONTH_VIEW);
        monthView.setShowWeekBar(false);
        // The month view takes taps only through onTouchEventByMan, which onItemClick calls.
        // Registering the adapter as its listener sends its clicks through onCalendarClick.
        monthView.setDealTouchEventByMan(true);
        monthView.setPadding(PADDING, 0, PADDING, 2 * PADDING);
        layout.setBackgroundColor(getModel().getBackgroundColor());
        layout.addView(monthView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        VH vh = new VH(layout);
        vh.setMonthView(monthView);
        monthView.addCalendarClickListener(this);
        vh.text.setTextColor(getModel().getLunarGrayColor());
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        Calendar item = getDataItem(position);
        vh.monthView.setModel(getModel());
        vh.monthView.setRenderTime(item);
        // Titles show the month name alone, except January, which also names the year. In Chinese
        // locales the full year-month format string is used; otherwise the year is added, as in
        // "January 2024".
        String monthText = getMonthText(item.get(Calendar.MONTH));
        if (item.get(Calendar.MONTH) == 0) {
            int year = item.get(Calendar.YEAR);
            if (CalendarUtil.isZh()) {
                monthText = CalendarUtil.getFormatString(item, mContext.getResources().getString(R.string.com_nd_calendar2_picker_yearmonth));
            } else {
                monthText = monthText + " " + year;
            }
        }
        vh.text.setText(monthText);
    }

    @Override
    public int findPositionOfMonth(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        if (calendar.before(mRange.get(0))) {
            return 0;
        }
        if (calendar.after(mRange.get(1))) {
            return getItemCount() - 1;
        }

        return Math.min(Math.max(0, CalendarUtil.getAbsoluteMonthCount(mRange.get(0), calendar) - 1), getItemCount() - 1);
    }

    @Override
    public int findPositionOfDay(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int monthPosition = findPositionOfMonth(calendar);
        Calendar start = getCalendarByPosition(monthPosition);
        Calendar[] calendarList = CalendarUtil.getStartEndDayOfMonth(start, getModel());
        if (CalendarUtil.isBeforeNotContain(calendar, calendarList[0]))// 小于开始日期
        {
            monthPosition--;
        } else if (CalendarUtil.isAfterNotContain(calendar, calendarList[1])) {
            monthPosition++;
        }
        return Math.min(Math.max(0, monthPosition), getItemCount() - 1);
    }

    public String getTitleByPosition(int position) {
        Calendar calendar = getCalendarByPosition(position);
        if (CalendarUtil.isZh()) {
            return CalendarUtil.getFormatString(calendar, mContext.getResources().getString(R.string.com_nd_calendar2_picker_yearmonth));
        } else {
            return getMonthText(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.YEAR);
        }
    }

    @Override
    public Calendar getCalendarByPosition(int pPos) {
        if (pPos < 0 || pPos >= getItemCount()) {
            return Calendar.getInstance();
        }
        Calendar calendar = (Calendar) mRange.get(0).clone();
        calendar.set(Calendar.DAY_OF_MONTH, 15);
        calendar.add(Calendar.MONTH, pPos);
        return calendar;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Unlike getCalendarByPosition, this keeps the start bound's own day of month and does no
     * bounds check.
     */
    private Calendar getDataItem(int position) {
        Calendar calendar = (Calendar) mRange.get(0).clone();
        calendar.add(Calendar.MONTH, position);
        return calendar;
    }

    /**
     * Creates a default CalendarModel on first use, so callers always get a model.
     */
    public ICalendarModel getModel() {
        if (mModel == null) {
            mModel = new CalendarModel(mContext);
        }
        return mModel;
    }

    /**
     * Refreshes all items because each bind passes the model to its month view.
     */
    public PickerMonthRecylerAdapter setModel(ICalendarModel model) {
        mModel = model;
        notifyDataSetChanged();
        return PickerMonthRecylerAdapter.this;
    }


    @Override
    public void onItemClick(View view, int position, MotionEvent e) {
        AbsView absView = (AbsView) view.findViewById(ID_MONTH_VIEW);
        if (absView != null) {
            // Converts the tap to the month view's own coordinates. The item's top and the title
            // height H_TITLE are subtracted from the y position.
            absView.onTouchEventByMan((int) e.getX(), (int) (e.getY() - view.getTop() - H_TITLE));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemDoubleClick(View view, int position) {

    }

    @Override
    public void onCalendarClick(View view, Calendar calendar, boolean isFinished,
            List<Calendar> select) {
        // Does nothing unless the layout manager is a LinearLayoutManager, which
        // postInvalidateAllCalendarViews needs for its cast. Redrawing all visible months lets a
        // selection change in one month show in the overflow days of its neighbours.
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            postInvalidateAllCalendarViews();

            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onCalendarClick(view, calendar, isFinished, select);
            }
        }
    }

    /**
     * Walks only the attached child views, because months that have scrolled away are redrawn when
     * they are bound again.
     */
    public final void postInvalidateAllCalendarViews() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
            View view = linearLayoutManager.getChildAt(i);
            if (view != null && view.findViewById(ID_MONTH_VIEW) != null) {
                ((AbsMonthView) view.findViewById(ID_MONTH_VIEW)).postInvalidate();
            }
        }
    }

    /**
     * Null listeners and listeners already registered are ignored, so each listener is called at
     * most once per click, in the order it was added.
     */
    public PickerMonthRecylerAdapter addOnCalendarClickListener(ICalendarClickListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return PickerMonthRecylerAdapter.this;
    }

    public PickerMonthRecylerAdapter ClearCalendarClickListeners() {
        mListeners.clear();
        return PickerMonthRecylerAdapter.this;
    }


}
