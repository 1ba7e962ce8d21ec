/*
 * Wraps three wheels in a horizontal row: one wheel lists every day of a year range with its
 * weekday, and the other two list hours and minutes. The view hands itself to a SonarPresenter and
 * receives wheel content back through onChanged(type, min, max, list, curItem). The year and month
 * callbacks only store values. The day-of-month callback then uses those stored values to rebuild
 * the whole date wheel, so it must come after them. While the view is attached, each wheel scroll
 * sends the wheel's tag and its item index to the presenter, and getDateResult formats the
 * presenter's calendar.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.presenter.ITimePickerPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.impl.SonarPresenter;
import com.nd.sdp.android.common.ui.timepicker.util.DateAndTimeUtil;
import com.nd.sdp.android.common.ui.timepicker.util.TimePickerViewUtil;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期和时间选择View
 * 时间包含时,分
 */
public class DateAndTimeByYearView extends LinearLayout implements INumericWheelView, OnWheelChangedListener {

    /**
     * Fields shared between the onChanged callbacks: year and month callbacks write them, and the
     * day-of-month callback and getDateData read them.
     */
    private Context mContext;
    private int mMinMonth;
    private int mMaxMonth;
    private int mCurYear;
    private int mCurMonth;
    private int mCurDay;
    /**
     * Position in the flattened date list of mCurMonth/mCurDay, written by getDateData and used to
     * select the date wheel item.
     */
    private int mCurDateIndex;

    private WheelView mDateWheelView;
    private WheelView mHourWheelView;
    private WheelView mMinuteWheelView;

    private String mMonthUnit;
    private String mDayUnit;
    private String[] mDayOfWeekArray;

    private ITimePickerPresenter mPresenter;

    /**
     * Reached only through this(context), so every instance goes through initParams and initViews
     * with a config.
     */
    private DateAndTimeByYearView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param config  PickerConfig
     */
    public DateAndTimeByYearView(Context context, PickerConfig config) {
        this(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // initParams must run first because initViews calls mPresenter.init() and reads the unit
        // strings and weekday array.
        initParams(config);
        initViews();
    }

    private void initParams(PickerConfig config) {
        mContext = getContext();
        mPresenter = new SonarPresenter(this, config);

        // Defaults of 1..12 stay in use until a MONTH callback supplies the real range.
        mMinMonth = 1;
        mMaxMonth = 12;

        mDayOfWeekArray = mContext.getResources().getStringArray(R.array.nd_time_picker_day_of_week_one);
        mMonthUnit = mContext.getResources().getString(R.string.nd_time_picker_month_type_year);
        mDayUnit = mContext.getResources().getString(R.string.nd_time_picker_day_type_year);
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_date_and_time_by_year, this, true);

        mDateWheelView = (WheelView) findViewById(R.id.wv_date);
        mHourWheelView = (WheelView) findViewById(R.id.wv_hour_of_day);
        mMinuteWheelView = (WheelView) findViewById(R.id.wv_minute);
        TextView colonView = (TextView) findViewById(R.id.tv_colon);

        TimePickerViewUtil.setViewTopMargin(mContext, mDateWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mHourWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mMinuteWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, colonView);

        // Tags are the Calendar field constants that onChanged(wheel, ...) forwards to the
        // presenter. The date wheel reports DAY_OF_YEAR with an index into the flattened list, not
        // a day of the month.
        mDateWheelView.setTag(Calendar.DAY_OF_YEAR);
        mHourWheelView.setTag(Calendar.HOUR_OF_DAY);
        mMinuteWheelView.setTag(Calendar.MINUTE);

        mDateWheelView.setVisibleItems(5);
        mHourWheelView.setVisibleItems(5);
        mMinuteWheelView.setVisibleItems(5);

        // Runs after the wheels and tags exist, so the presenter can pass itself back to this
        // view.
        mPresenter.init();
    }

    @Override
    public void onChanged(int type, int min, int max, List<String> wheelDataList, int curItem) {
        // Each case fills or records one field. The cases depend on order: DAY_OF_MONTH rebuilds
        // the date wheel from mCurYear, mMinMonth, mMaxMonth and mCurMonth, so a DAY_OF_MONTH call
        // that arrives before YEAR or MONTH uses the defaults.
        switch (type) {
            case Calendar.YEAR:
                mCurYear = min + curItem;
                break;
            case Calendar.MONTH:
                mCurMonth = curItem + min;
                mMinMonth = min;
                mMaxMonth = max;
                break;
            case Calendar.DAY_OF_MONTH:
                mCurDay = min + curItem;
                // A new adapter is built on each DAY_OF_MONTH callback, because the list covers
                // every day in the month range and changes with the year and range.
                TextWheelAdapter dateAdapter = new TextWheelAdapter(mContext);
                dateAdapter.setData(getDateData(mCurYear, mMinMonth, mMaxMonth));
                mDateWheelView.setViewAdapter(dateAdapter);
                // mCurDateIndex is valid only here, because getDateData has just updated it for
                // the current month and day.
                mDateWheelView.setCurrentItem(mCurDateIndex);
                TimePickerViewUtil.initWheelConfigureListener(dateAdapter);
                break;
            case Calendar.HOUR_OF_DAY:
                // An empty unit means hour items carry no suffix.
                TimePickerViewHelper.initOneWheelView(mContext, mHourWheelView, min, max, curItem, "");
                break;
            case Calendar.MINUTE:
                TimePickerViewHelper.initOneWheelView(mContext, mMinuteWheelView, wheelDataList, curItem);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDateWheelView.addChangingListener(this);
        mHourWheelView.addChangingListener(this);
        mMinuteWheelView.addChangingListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDateWheelView.removeChangingListener(this);
        mHourWheelView.removeChangingListener(this);
        mMinuteWheelView.removeChangingListener(this);
    }

    @Override
    public TimePickerResult getDateResult() {
        Calendar calendar = mPresenter.getDateResult();

        TimePickerResult pickerResult = new TimePickerResult();
        pickerResult.setSonarCalendar(calendar);
        // The weekday is appended after two spaces. DAY_OF_WEEK runs 1..7 starting at Sunday, so
        // subtracting 1 turns it into an index 0..6 in mDayOfWeekArray.
        String dateString = new SimpleDateFormat(
                mContext.getResources().getString(R.string.nd_time_picker_format_one), Locale.US)
                .format(calendar.getTime()) + "  " + mDayOfWeekArray[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        pickerResult.setResultString(dateString);
        return pickerResult;
    }

    /**
     * Builds one label per day, from minMonth through maxMonth inclusive, in calendar order. For
     * example, if January has 31 days and minMonth is 1, then February 3 sits at index 31 + 2 =
     * 33, which is where mCurDateIndex is set when mCurMonth=2 and mCurDay=3. If no entry matches,
     * mCurDateIndex keeps its earlier value.
     */
    private List<String> getDateData(int year, int minMonth, int maxMonth) {
        List<String> dateList = new ArrayList<>();
        for (int i = minMonth; i <= maxMonth; i++) {
            int maxDayOfMonth = DateAndTimeUtil.getMaxDayOfMonth(year, i);
            for (int j = 1; j <= maxDayOfMonth; j++) {
                if (mCurMonth == i && mCurDay == j) {
                    mCurDateIndex = dateList.size();
                }
                // A new Calendar per day only to look up the weekday. Calendar.MONTH is
                // zero-based, hence i - 1.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, mCurYear);
                calendar.set(Calendar.MONTH, i - 1);
                calendar.set(Calendar.DAY_OF_MONTH, j);
                // The label is a two-digit month, the month unit, a two-digit day, the day unit, a
                // space and the weekday name. Locale.US keeps the digits ASCII.
                String dataString = String.format(Locale.US, "%02d", i) + mMonthUnit + String.format(Locale.US, "%02d", j)
                        + mDayUnit + " " + mDayOfWeekArray[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                dateList.add(dataString);
            }
        }

        return dateList;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        Integer tag = (Integer) wheel.getTag();
        mPresenter.onChanged(tag, wheel.getCurrentItem());
    }
}
