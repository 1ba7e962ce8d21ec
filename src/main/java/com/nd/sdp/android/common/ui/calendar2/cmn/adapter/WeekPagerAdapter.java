/*
 * Supplies the week pager with one week view per page, starting at mFirstDay and stepping seven
 * days per position. setData must run before pages are instantiated or scrollTo is called, since
 * it sets mFirstDay, aligned back to the model's first weekday, and the page count. scrollTo finds
 * the page holding a date, optionally selects it, then moves the pager there. Clicks from the week
 * views and selections from scrollTo go through onCalendarClick, which forwards them to the
 * listeners and redraws all attached pages.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;

import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdWeekPager;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdWeekView;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 可滑动的周视图Pager Adapter
 * 封装周视图,供{@link NdWeekPager}使用
 *
 */
public class WeekPagerAdapter extends PagerAdapter implements ICalendarClickListener, IWeekRangeAdapter {

    /**
     * 周视图Id
     */
    public final static int ID_WEEK_VIEW = 10096;

    /**
     * 周滑动条数目
     */
    private int mCount = 1;
    /**
     * 默认第一滑动天
     */
    private Calendar mFirstDay;
    /**
     * 中心周
     */
    private Calendar mCenterWeek;

    /**
     * 日历点击监听器
     */
    private final List<ICalendarClickListener> mListeners = new ArrayList<>();

    /**
     * Weak references to created pages, keyed by position and read by selectCalendar to find the
     * click source.
     */
    private final ArrayMap<Integer, WeakReference<View>> mWeakChilds = new ArrayMap<>();

    /**
     * Created lazily by getModel and shared by every week view.
     */
    private ICalendarModel mModel;

    private Context mContext;
    private NdWeekPager mPager;

    /**
     * No data is set here, so the count stays 1 and mFirstDay stays null until setData runs.
     */
    public WeekPagerAdapter(NdWeekPager pager) {
        mPager = pager;
        mContext = mPager.getContext();
        if (mContext == null) {
            throw new RuntimeException("context of RecyclerView is null !!");
        }
    }

    /**
     * Null when nothing was recorded for the position or the view was collected.
     */
    public View getWeakChildAt(int position) {
        WeakReference<View> ref = mWeakChilds.get(position);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Calendar date = getDataItem(position);

        final AbsView v = onCreateWeekView(mContext);
        v.setShowWeekBar(false);
        // Every week page gets the same id, ID_WEEK_VIEW.
        v.setId(ID_WEEK_VIEW);
        v.setDealTouchEventByMan(true);
        v.setModel(getModel());
        v.setRenderTime(date);

        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter listens to its own pages, so their clicks reach onCalendarClick.
        v.addCalendarClickListener(this);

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

    public ICalendarModel getModel() {
        // Falls back to a default CalendarModel built on the pager's context.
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
    public WeekPagerAdapter setModel(ICalendarModel model) {
        mModel = model;
        return this;
    }

    /**
     * 创建周视图
     * @param context 上下文
     * @return AbsView
     */
    public AbsView onCreateWeekView(Context context) {
        return new NdWeekView(context);
    }

    /**
     * 设置数据，根据中心周来显示最终区域
     */
    @Override
    public WeekPagerAdapter setData(Calendar centerWeek, int preCount, int postCount) {
        // Negative counts act like their absolute values. A null center, or one with a year
        // outside 1900 to 2099, is replaced by now. mFirstDay is a copy, so the caller's calendar
        // is never shifted.
        if (centerWeek == null) {
            centerWeek = Calendar.getInstance();
        }
        mCenterWeek = centerWeek;

        if (mCenterWeek.get(Calendar.YEAR) < 1900 || mCenterWeek.get(Calendar.YEAR) > 2099) {
            mCenterWeek = Calendar.getInstance();
        }
        mFirstDay = (Calendar) mCenterWeek.clone();
        if (Math.abs(preCount) > 0) {
            //设置第一个可视星期的第一天
            mFirstDay.add(Calendar.DAY_OF_MONTH, -7 * Math.abs(preCount));
        }

        //回正mFirstDay
        int firstPosition = getModel().getWeekDayStart();
        // The model's week start is compared directly with DAY_OF_WEEK, so it uses the same 1 to 7
        // scale. A Wednesday (4) with week start 1 moves back 3 days to Sunday, and a Sunday (1)
        // with week start 2 moves by 2 - 1 - 7 = -6 days to the previous Monday.
        int weekday = mFirstDay.get(Calendar.DAY_OF_WEEK);

        if (firstPosition < weekday) {
            mFirstDay.add(Calendar.DAY_OF_MONTH, firstPosition - weekday);
        } else if (firstPosition > weekday) {
            mFirstDay.add(Calendar.DAY_OF_MONTH, firstPosition - weekday - 7);
        }

        // With preCount 2 and postCount 3 this gives 2 + 1 + 3 = 6 pages, with the center week at
        // position 2.
        mCount = Math.abs(preCount) + 1 + Math.abs(postCount);
        return this;
    }

    @Override
    public WeekPagerAdapter scrollTo(Calendar date) {
        return scrollTo(date, false);
    }

    @Override
    public WeekPagerAdapter scrollTo(Calendar date, boolean select) {

        // Starting one day before mFirstDay, each step adds 7, so c becomes the last day of the
        // week being tested. With mFirstDay on Sunday the 5th, position 0 tests against Saturday
        // the 11th, so the 8th stops at 0, and dates before mFirstDay also stop at 0.
        Calendar c = (Calendar) mFirstDay.clone();
        //回退一天
        c.add(Calendar.DAY_OF_MONTH, -1);

        int position = 0;
        //查询date所在的Position
        for (; position < getCount(); position++) {
            c.add(Calendar.DAY_OF_MONTH, 7);
            if (CalendarUtil.isBefore(date, c)) {
                break;
            }
        }

        // Dates past the last week run through the whole loop and are clamped to the last page.
        if (position >= getCount()) {
            position = getCount() - 1;
        }

        // The selection happens before the page change, so listeners hear of it first.
        selectCalendar(date, select, position);
        mPager.setCurrentItem(position);
        postInvalidateAllCalendarViews();
        return this;
    }

    private void selectCalendar(Calendar date, boolean select, int position) {
        // This path ignores any allow-select setting and the select mode: the previous selection
        // is always cleared and only the given date is added.
        if (select) {

            if (getModel().isInDisableRange(date)) {
                return;
            }
            getModel().clearSelect();
            getModel().addSelect(date, true);

            View view = null;
            try {
                view = getWeakChildAt(position);
            } catch (Exception e) {
                //DO NOTHING
            }
            // When the page is missing, the pager's root view stands in as the click source.
            if (view == null) {
                view = mPager.getRootView();
            }

            onCalendarClick(view, date,
                    getModel().isSelectFinished(),
                    getModel().getSortingSelectResult());
        }
    }

    /**
     * 根据position，获取当前日历数据
     * @param position 日历position
     * @return Calendar
     */
    private Calendar getDataItem(int position) {
        // Position 0 or below returns the mFirstDay object itself rather than a copy. Positions
        // past the end are clamped to the last week.
        if (position <= 0) {
            return mFirstDay;
        } else if (position >= getCount()) {
            position = getCount() - 1;
        }

        Calendar c = (Calendar) mFirstDay.clone();
        c.add(Calendar.DAY_OF_MONTH, position * 7);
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
     * @return WeekPagerAdapter
     */
    public WeekPagerAdapter addOnCalendarClickListener(ICalendarClickListener l) {
        // Null listeners and ones already registered are ignored.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
        return this;
    }

    /**
     * 清空日历点击监听器
     * @return WeekPagerAdapter
     */
    public WeekPagerAdapter clearCalendarClickListeners() {
        mListeners.clear();
        return this;
    }

    /**
     * 循环刷新每个日历视图
     */
    public final void postInvalidateAllCalendarViews() {
        // Only views currently attached to the pager are redrawn.
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View v = mPager.getChildAt(i);
            if (v != null) {
                v.postInvalidate();
            }
        }
    }

    /**
     * 需要对应{@link PagerAdapter#POSITION_NONE},否则notifyDataSetChanged无用
     * @param object Object
     * @return POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        // Each notifyDataSetChanged, for example after setData, recreates every page.
        return POSITION_NONE;
    }
}
