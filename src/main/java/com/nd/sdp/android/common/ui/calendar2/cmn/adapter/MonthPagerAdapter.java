/*
 * Supplies the month pager with one month view per page, covering the months between two range
 * calendars clamped to 1901-01-15 and 2099-12-15. setRange sorts and clamps the bounds and sets
 * the page count. instantiateItem renders the range start plus the page's month offset in a view
 * bound to the shared calendar model. Clicks inside a page and selections made by scrollToDay both
 * pass through onCalendarClick, which forwards them to the registered listeners and redraws every
 * attached page. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged after
 * setRange or setModel rebuilds every page.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import com.nd.sdp.android.common.ui.calendar2.R;
import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdMonthPager;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdMonthView;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 可滑动的月视图 Pager Adapter
 * 封装MonthView(AbsMonthView)，支持更新月份数据
 * 包含ICalendarClickListener监听器
 *
 */
public class MonthPagerAdapter extends PagerAdapter implements ICalendarClickListener, IMonthRangeAdapter {

    /**
     * 月视图id,用于区分其余月视图
     */
    public final static int ID_MONTH_VIEW = 10086;
    //最小日历 1901-1-15
    private final Calendar MIN_CALENDAR = CalendarUtil.makeCalendar(1901, 0, 15);
    //最大日历 2099-12-15
    private final Calendar MAX_CALENDAR = CalendarUtil.makeCalendar(2099, 11, 15);
    /**
     * 是否支持交互
     */
    private boolean mAllowSelect = true;
    /**
     * 月份数目
     */
    private int mCount = 1;
    /**
     * 数据区间
     */
    private final List<Calendar> mRange = new ArrayList<>(2);
    /**
     * 当前日历监听器
     */
    private final List<ICalendarClickListener> mListeners = new ArrayList<>();
    /**
     * MonthPager
     */
    protected NdMonthPager mPager;
    /**
     * 弱引用，用于直接获取子View
     */
    private final ArrayMap<Integer, WeakReference<View>> mWeakChilds = new ArrayMap<>();

    /**
     * Taken from the pager and used to build month views, the default model and the month name
     * array.
     */
    private Context mContext;
    /**
     * Created lazily by getModel and handed to every page, so selection state is shared across all
     * months.
     */
    private ICalendarModel mModel;
    /**
     * Whether new month views are created with a fixed six rows.
     */
    private boolean fix6Line;
    /**
     * Month names loaded from resources on first use by getMonthText.
     */
    private String[] mMonthTextArray;

    /**
     * Starts with the full supported range so positions and titles work before any setRange call,
     * and throws when the pager has no context.
     */
    public MonthPagerAdapter(NdMonthPager pager) {
        mPager = pager;
        mContext = mPager.getContext();
        if (mContext == null) {
            throw new RuntimeException("context of RecyclerView is null !!");
        }

        setRange(CalendarUtil.makeCalendar(1901, 0, 15), CalendarUtil.makeCalendar(2099, 11, 15));
    }

    /**
     * Returns null when no view was recorded for the position or the view has been garbage
     * collected.
     */
    public View getWeakChildAt(int position) {
        WeakReference<View> ref = mWeakChilds.get(position);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    public boolean isAllowSelect() {
        return mAllowSelect;
    }

    /**
     * Existing child pages are updated at once, and the stored flag covers pages instantiated
     * later.
     */
    public void setAllowSelect(boolean allowSelect) {
        setCalendarViewsAllowSelect(allowSelect);
        mAllowSelect = allowSelect;
    }

    // 滑动效果
    public void scrollToMonth(Calendar date) {
        // findPositionOfMonth treats null as now and clamps dates outside the range to the first
        // or last page.
        int position = findPositionOfMonth(date);

        mPager.setCurrentItem(position);
        postInvalidateAllCalendarViews();
    }

    @Override
    public void scrollToMonth(int year, int month) {
        // Day 15 exists in every month, so the calendar built here always stays in the requested
        // month.
        scrollToMonth(CalendarUtil.makeCalendar(year, month, 15));
    }


    @Override
    public void scrollToDay(Calendar date) {
        scrollToDay(date, false);
    }

    @Override
    public void scrollToDay(int year, int month, int day) {
        scrollToDay(year, month, day, false);
    }

    @Override
    public void scrollToDay(Calendar date, boolean select) {
        // findPositionOfDay may pick the neighbouring month's page when the date lies outside the
        // model's day range for its own month. The selection is applied before the page change, so
        // listeners hear of it first.
        int position = findPositionOfDay(date);

        selectCalendar(date, select, position);
        mPager.setCurrentItem(position);
        postInvalidateAllCalendarViews();
    }

    @Override
    public void scrollToDay(int year, int month, int day, boolean select) {
        scrollToDay(CalendarUtil.makeCalendar(year, month, day), select);
    }

    private void selectCalendar(Calendar date, boolean select, int position) {
        // Nothing happens unless selection was requested and the adapter allows it, and dates in
        // the model's disabled range are skipped without notifying anyone.
        if (select && isAllowSelect()) {

            if (getModel().isInDisableRange(date)) {
                return;
            }

            // Outside multi-select mode the previous selection is cleared, so the new date
            // replaces it.
            if (getModel().selectModel() != SelectModel.MULTI_MODEL) {
                getModel().clearSelect();
            }

            getModel().addSelect(date);

            View view = null;
            try {
                view = getWeakChildAt(position);
            } catch (Exception e) {
                //DO NOTHING
            }
            // When the page has not been created or was collected, the pager's root view stands in
            // as the click source.
            if (view == null) {
                view = mPager.getRootView();
            }

            onCalendarClick(view, date,
                    getModel().isSelectFinished(),
                    getModel().getSortingSelectResult());
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // This is the range start plus position months, keeping the range start's day of month.
        Calendar date = getDataItem(position);

        final AbsMonthView v = onCreateMonthView(mContext);
        v.setAllowSelect(mAllowSelect);

        //处理触摸事件
        v.setDealTouchEventByMan(true);
        //不显示周栏
        v.setShowWeekBar(false);
        // The fixed-six-rows flag is copied only here, so setFixed6Lines reaches only pages
        // created later.
        v.setFixed6Lines(fix6Line);
        //设置渲染模型
        v.setModel(getModel());

        v.setRenderTime(date);

        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The page id is its position in the adapter.
        v.setId(position);
        // The adapter listens to its own pages so their clicks reach onCalendarClick and, from
        // there, the adapter's listeners.
        v.addCalendarClickListener(this);

        // Recorded weakly so selectCalendar can find the page without keeping a destroyed view
        // alive.
        mWeakChilds.put(position, new WeakReference<View>(v));
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AbsView v = (AbsView) object;
        if (v == null) {
            return;
        }
        container.removeView(v);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    /**
     * Falls back to a default CalendarModel built on the pager's context.
     */
    public ICalendarModel getModel() {
        if (mModel == null) {
            // 如果没有设置，则使用默认的
            mModel = new CalendarModel(mContext);
        }
        return mModel;
    }

    /**
     * 设置日历渲染模型
     *
     * @param model ICalendarModel
     */
    public MonthPagerAdapter setModel(ICalendarModel model) {
        // Pages already instantiated keep the model they were given and pick up the new one only
        // when rebuilt, for example after notifyDataSetChanged.
        mModel = model;
        return this;
    }

    public String getTitleByPosition(int position) {
        // Positions outside the range get the current month through getCalendarByPosition. In
        // Chinese locales the title is year then month. Otherwise it is the month name followed by
        // the year, so month index 0 of 1901 gives the first array entry, a space and 1901.
        Calendar date = getCalendarByPosition(position);
        if (CalendarUtil.isZh()) {
            return CalendarUtil.getFormatString(date, "yyyy年MM月");
        } else {
            return getMonthText(date.get(Calendar.MONTH)) + " " + date.get(Calendar.YEAR);
        }
    }

    private String getMonthText(int month) {
        if (mMonthTextArray == null) {
            mMonthTextArray = mContext.getResources().getStringArray(R.array.com_nd_calendar2_month_string_array);
        }
        // An index past the array yields an empty month name rather than an exception.
        if (month < 0 || month >= mMonthTextArray.length) {
            return "";
        }
        return mMonthTextArray[month];
    }

    @Override
    public MonthPagerAdapter setRange(int startYear, int startMonth, int endYear, int endMonth) {
        return setRange(
                CalendarUtil.makeCalendar(startYear, startMonth, 15),
                CalendarUtil.makeCalendar(endYear, endMonth, 15)
        );
    }

    /**
     * 设置数据区间，刷新界面需要手动调用 {@link #notifyDataSetChanged()}
     */
    @Override
    public synchronized MonthPagerAdapter setRange(Calendar begin, Calendar end) {
        // Null bounds leave the current range untouched. Sorting makes argument order irrelevant,
        // so setRange(Mar 2020, Dec 2019) stores Dec 2019 as the start. The given Calendar objects
        // themselves are stored, so changing them later moves the range. Bounds outside the
        // supported span are replaced by the limit calendars before mCount is computed from the
        // stored bounds.
        if (begin == null || end == null) {
            return this;
        }
        List<Calendar> tempList = new ArrayList<>(2);
        tempList.add(begin);
        tempList.add(end);
        Collections.sort(tempList);
        mRange.clear();
        mRange.addAll(tempList);
        if ( mRange.get(0).before(MIN_CALENDAR) ) {
            //限制最小日历
            mRange.set(0, MIN_CALENDAR);
        }

        if ( mRange.get(1).after(MAX_CALENDAR) ) {
            //限制最大日历
            mRange.set(1, MAX_CALENDAR);
        }
        mCount = CalendarUtil.getAbsoluteMonthCount(mRange.get(0), mRange.get(1));
        return this;
    }


    /**
     * 创建 MonthView
     * @param context 上下文
     * @return AbsMonthView
     */
    public AbsMonthView onCreateMonthView(Context context) {
        // 默认返回 NdMonthView
        return new NdMonthView(context);
    }

    /**
     * 根据时间，获取其占用的日历区域
     * @param date 日历对象
     * @return int
     */
    @Override
    public int findPositionOfMonth(Calendar date) {
        // Whole instants are compared, so with bounds on day 15 a date of 20 Dec 2099 is after the
        // end and maps to the last page, which is still its own month. Dates inside the range get
        // their month count from the start, minus one, as a zero-based index.
        if (date == null) {
            date = Calendar.getInstance();
        }
        if (date.before(mRange.get(0))) {
            return 0;
            //date不能超过末尾
        } else if (date.after(mRange.get(1))) {
            return getCount() - 1;
        }
        return CalendarUtil.getAbsoluteMonthCount(mRange.get(0), date) - 1;
    }

    /**
     * 根据时间，获取其占用的日历区域
     * @param date 日历对象
     * @return int
     */
    @Override
    public int findPositionOfDay(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }
        // Starts from the month page, then moves one page back or forward when the date falls
        // before the start or after the end of the day range the model reports for that month.
        int monthPos = findPositionOfMonth(date);
        Calendar monthCalendar = getCalendarByPosition(monthPos);
        Calendar[] monthRange = CalendarUtil.getStartEndDayOfMonth(monthCalendar, getModel());
        if (CalendarUtil.isBeforeNotContain(date, monthRange[0])) {
            return monthPos - 1;
        }
        if (CalendarUtil.isAfterNotContain(date, monthRange[1])) {
            return monthPos + 1;
        }
        return monthPos;
    }

    /**
     * 根据position，获取日历数据
     * @param position 日历位置
     * @return Calendar
     */
    @Override
    public Calendar getCalendarByPosition(int position) {
        // Out-of-range positions return the current time instead of failing. Forcing day 15 before
        // adding months keeps the result mid-month, so position 2 with a range starting in January
        // yields 15 March.
        if (position < 0 || position >= getCount()) {
            return Calendar.getInstance();
        }
        Calendar c = (Calendar) mRange.get(0).clone();
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.add(Calendar.MONTH, position);
        return c;
    }

    private Calendar getDataItem(int position) {
        // Unlike getCalendarByPosition there is no bounds check and the day is not reset.
        // Calendar.add lowers a day that does not exist in the target month, so the month itself
        // stays correct.
        Calendar c = (Calendar) mRange.get(0).clone();
        c.add(Calendar.MONTH, position);
        return c;
    }

    @Override
    public void onCalendarClick(View view, final Calendar d, boolean isClick, List<Calendar> selectedList) {
        // 转发选中事件
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onCalendarClick(view, d, isClick, selectedList);
        }

        //刷新所有日历视图
        postInvalidateAllCalendarViews();
    }

    /**
     * 添加日历点击反馈
     * @param l 日历点击反馈
     * @return MonthPagerAdapter
     */
    public MonthPagerAdapter addOnCalendarClickListener(ICalendarClickListener l) {
        // Null listeners and ones already registered, as judged by equals, are ignored.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
        return this;
    }

    /**
     * 清空日历点击监听器
     * @return MonthPagerAdapter
     */
    public MonthPagerAdapter clearCalendarClickListeners() {
        mListeners.clear();
        return this;
    }

    /**
     * 循环刷新每个日历视图
     */
    public final void postInvalidateAllCalendarViews() {
        // Only views currently attached to the pager are redrawn, and postInvalidate schedules
        // each redraw on the UI thread.
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View v = mPager.getChildAt(i);
            if (v != null) {
                v.postInvalidate();
            }
        }
    }

    public void setFixed6Lines(boolean isFixed) {
        fix6Line = isFixed;
    }

    /**
     * 设置所有日历视图是否响应选中反馈
     * @param allow 是否允许
     */
    private final void setCalendarViewsAllowSelect(boolean allow) {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View v = mPager.getChildAt(i);
            // Children that are not AbsView are skipped.
            if (v instanceof AbsView) {
                ((AbsView) v).setAllowSelect(allow);
            }
        }
    }

    /**
     * 需要对应 {@link PagerAdapter#POSITION_NONE},否则notifyDataSetChanged无用
     * @param object Object
     * @return POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        // Every page counts as removed, so each notifyDataSetChanged recreates all pages.
        return POSITION_NONE;
    }
}
