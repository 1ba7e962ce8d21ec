/*
 * Arranges a vertical picker in which a text line sits above five wheels for year, month, day,
 * hour and minute. The wheels are passed to a SonarPresenter, which receives this view and fills
 * each wheel through onChanged(type, min, max, list, curItem). One shared listener, registered
 * only while the view is attached, forwards each wheel change to the presenter. It then redraws
 * the text line from the presenter's current calendar, so the header follows the wheels as they
 * move. getDateResult and the header use the same format string.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.presenter.ITimePickerPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.impl.SonarPresenter;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公历日期选择View
 */
public class DateAndTimeView extends LinearLayout implements INumericWheelView {

    private Context mContext;

    private WheelView mYearWheelView;
    private WheelView mMonthWheelView;
    private WheelView mDayWheelView;
    private WheelView mHourWheelView;
    private WheelView mMinuteWheelView;
    private TextView mDateAndTimeText;
    /**
     * Single listener instance shared by the five wheels, so attach and detach add and remove the
     * same object.
     */
    private OnWheelChangedListener mChangedListener;

    private String mMonthUnit;
    private String mDayUnit;

    private ITimePickerPresenter mPresenter;

    /**
     * Used only by the public constructor via this(context).
     */
    private DateAndTimeView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param config PickerConfig
     */
    public DateAndTimeView(Context context, PickerConfig config) {
        this(context);
        setOrientation(LinearLayout.VERTICAL);
        initParams(config);
        initViews();
    }

    private void initParams(PickerConfig config) {
        mContext = getContext();
        mPresenter = new SonarPresenter(this, config);

        // Units appended to month and day items. Year and hour items get none.
        mMonthUnit = mContext.getResources().getString(R.string.nd_time_picker_month);
        mDayUnit = mContext.getResources().getString(R.string.nd_time_picker_day);

        mChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Integer tag = (Integer) wheel.getTag();
                mPresenter.onChanged(tag, wheel.getCurrentItem());
                // Runs after the presenter has been updated, so the header shows the value that
                // includes this change.
                showAboveText(mPresenter.getDateResult());
            }
        };
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_date_and_time, this, true);

        mDateAndTimeText = (TextView) findViewById(R.id.tv_date_and_time);
        mYearWheelView = (WheelView) findViewById(R.id.wv_year);
        mMonthWheelView = (WheelView) findViewById(R.id.wv_month_of_year);
        mDayWheelView = (WheelView) findViewById(R.id.wv_day_of_month);
        mHourWheelView = (WheelView) findViewById(R.id.wv_hour_of_day);
        mMinuteWheelView = (WheelView) findViewById(R.id.wv_minute);

        // Tags are Calendar field constants; the listener casts them back to Integer to tell the
        // presenter which field moved.
        mYearWheelView.setTag(Calendar.YEAR);
        mMonthWheelView.setTag(Calendar.MONTH);
        mDayWheelView.setTag(Calendar.DAY_OF_MONTH);
        mHourWheelView.setTag(Calendar.HOUR_OF_DAY);
        mMinuteWheelView.setTag(Calendar.MINUTE);

        mYearWheelView.setVisibleItems(3);
        mMonthWheelView.setVisibleItems(3);
        mDayWheelView.setVisibleItems(3);
        mHourWheelView.setVisibleItems(3);
        mMinuteWheelView.setVisibleItems(3);

        mPresenter.init();
        // Fills the header once at startup, because the listener only updates it after a wheel
        // moves.
        showAboveText(mPresenter.getDateResult());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mYearWheelView.addChangingListener(mChangedListener);
        mMonthWheelView.addChangingListener(mChangedListener);
        mDayWheelView.addChangingListener(mChangedListener);
        mHourWheelView.addChangingListener(mChangedListener);
        mMinuteWheelView.addChangingListener(mChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mYearWheelView.removeChangingListener(mChangedListener);
        mMonthWheelView.removeChangingListener(mChangedListener);
        mDayWheelView.removeChangingListener(mChangedListener);
        mHourWheelView.removeChangingListener(mChangedListener);
        mMinuteWheelView.removeChangingListener(mChangedListener);
    }

    @Override
    public void onChanged(int type, int min, int max, List<String> wheelDataList, int curItem) {
        WheelView wheelView = null;
        String unit = "";
        // Any unknown type falls through to the year wheel along with YEAR. MINUTE is the only
        // case built from a string list, so it returns early instead of reaching the numeric range
        // call below.
        switch (type) {
            case Calendar.YEAR:
            default:
                wheelView = mYearWheelView;
                break;
            case Calendar.MONTH:
                wheelView = mMonthWheelView;
                unit = mMonthUnit;
                break;
            case Calendar.DAY_OF_MONTH:
                wheelView = mDayWheelView;
                unit = mDayUnit;
                break;
            case Calendar.HOUR_OF_DAY:
                wheelView = mHourWheelView;
                break;
            case Calendar.MINUTE:
                TimePickerViewHelper.initOneWheelView(mContext, mMinuteWheelView, wheelDataList, curItem);
                return;
        }
        TimePickerViewHelper.initOneWheelView(mContext, wheelView, min, max, curItem, unit);
    }

    @Override
    public TimePickerResult getDateResult() {
        Calendar calendar = mPresenter.getDateResult();

        TimePickerResult pickerResult = new TimePickerResult();
        pickerResult.setSonarCalendar(calendar);
        Date date = calendar.getTime();
        // The date is formatted with the device default locale, and no weekday is added.
        String dateString = new SimpleDateFormat(
                mContext.getResources().getString(R.string.nd_time_picker_format_one), Locale.getDefault())
                .format(date);
        pickerResult.setResultString(dateString);
        return pickerResult;
    }

    /**
     * @param calendar 用于显示上方时间的日历
     */
    public void showAboveText(Calendar calendar) {
        Date date = calendar.getTime();
        String dateString = new SimpleDateFormat(mContext.getResources()
                .getString(R.string.nd_time_picker_format_one), Locale.getDefault()).format(date);
        mDateAndTimeText.setText(dateString);
    }
}
