/*
 * Shows three wheels for year, month and day. A presenter owns the date state and fills each wheel
 * through onChanged. Each wheel carries its Calendar field constant as a tag. When a wheel is
 * turned, that tag and the new index go to the presenter, and the updated date is then passed to
 * an optional outside listener. Wheel listeners are only attached while the view is in a window,
 * so setting the wheels up during construction does not fire them.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.presenter.ICorrelateViewPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.ITimePickerPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.impl.SonarPresenter;
import com.nd.sdp.android.common.ui.timepicker.util.TimePickerViewUtil;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述：公历日期选择器
 */
public class DateOfSonarView extends LinearLayout implements INumericWheelView {
    private Context mContext;
    private WheelView mYearWheelView, mMonthWheelView, mDayWheelView;

    private String mMonthUnit, mDayUnit;
    private ITimePickerPresenter mPresenter;
    private OnWheelChangedListener mChangedListener;
    /**
     * May be null; the two-argument constructor leaves it unset, and the wheel callback checks for
     * that.
     */
    private OnSonarDateChangedListener mListener;

    private DateOfSonarView(Context context) {
        super(context);
    }

    public DateOfSonarView(Context context, PickerConfig config) {
        this(context, config, null);
    }

    public DateOfSonarView(Context context, PickerConfig config, OnSonarDateChangedListener listener) {
        this(context);
        setOrientation(HORIZONTAL);

        initParams(config, listener);
        initViews();
    }

    private void initParams(PickerConfig config, OnSonarDateChangedListener listener) {
        mListener = listener;
        mContext = getContext();
        mPresenter = new SonarPresenter(this, config);

        mMonthUnit = mContext.getResources().getString(R.string.nd_time_picker_month);
        mDayUnit = mContext.getResources().getString(R.string.nd_time_picker_day);

        // A single listener serves all three wheels. The wheel's tag tells the presenter which
        // field changed, and it is then asked for the full resulting date.
        mChangedListener = new OnWheelChangedListener() {
            @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mPresenter.onChanged((Integer) wheel.getTag(), wheel.getCurrentItem());
                if (mListener != null) {
                    mListener.onSonarDateChanged(mPresenter.getDateResult());
                }
            }
        };
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_year_month_day, this, true);
        mYearWheelView = (WheelView) findViewById(R.id.wv_year);
        mMonthWheelView = (WheelView) findViewById(R.id.wv_month_of_year);
        mDayWheelView = (WheelView) findViewById(R.id.wv_day_of_month);

        // These tags are read back as Integer in the listener, so each must be a Calendar field
        // constant the presenter understands.
        mYearWheelView.setTag(Calendar.YEAR);
        mMonthWheelView.setTag(Calendar.MONTH);
        mDayWheelView.setTag(Calendar.DATE);

        TimePickerViewUtil.setViewTopMargin(mContext, mYearWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mMonthWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mDayWheelView);

        // Five rows are visible on each wheel.
        mYearWheelView.setVisibleItems(5);
        mMonthWheelView.setVisibleItems(5);
        mDayWheelView.setVisibleItems(5);

        // Runs last, after the wheels are found and tagged, because the presenter holds this view
        // and onChanged writes into these wheels.
        mPresenter.init();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are added here and removed in onDetachedFromWindow. Wheel changes made before
        // attach, or after detach, therefore reach neither the presenter nor mListener.
        mYearWheelView.addChangingListener(mChangedListener);
        mMonthWheelView.addChangingListener(mChangedListener);
        mDayWheelView.addChangingListener(mChangedListener);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mYearWheelView.removeChangingListener(mChangedListener);
        mMonthWheelView.removeChangingListener(mChangedListener);
        mDayWheelView.removeChangingListener(mChangedListener);
    }

    /**
     * The Calendar field in type picks the wheel and its unit. For example, Calendar.MONTH sets up
     * the month wheel with the month unit, and the year wheel gets no unit. Any other type falls
     * through to the year wheel with an empty unit.
     */
    @Override public void onChanged(int type, int minValue, int maxValue,
                                    List<String> contents, int curItemIndex) {
        WheelView wheelView = this.mYearWheelView;
        String unit = "";
        switch (type) {
            case Calendar.YEAR:
                unit = "";
                wheelView = this.mYearWheelView;
                break;
            case Calendar.MONTH:
                unit = mMonthUnit;
                wheelView = this.mMonthWheelView;
                break;
            case Calendar.DATE:
                unit = mDayUnit;
                wheelView = this.mDayWheelView;
        }

        // Rebuilds the chosen wheel's adapter over minValue to maxValue and selects curItemIndex.
        TimePickerViewHelper.initOneWheelView(mContext, wheelView, minValue, maxValue, curItemIndex, unit);
    }

    @Override public TimePickerResult getDateResult() {
        final Calendar calendar = mPresenter.getDateResult();

        TimePickerResult result = new TimePickerResult();
        result.setSonarCalendar(calendar);

        // A new formatter is built on each call, in the same pattern the lunar combo view uses for
        // its Gregorian text.
        final String stringResult = new SimpleDateFormat(mContext.getResources().getString(R.string.nd_time_picker_format_two), Locale.US).format(calendar.getTime());
        result.setResultString(stringResult);
        return result;
    }

    /**
     * Throws IllegalArgumentException unless the presenter created in initParams also implements
     * ICorrelateViewPresenter.
     */
    public ICorrelateViewPresenter getPresenter() {
        if (!(mPresenter instanceof ICorrelateViewPresenter)) {
            throw new IllegalArgumentException("SonarView presenter isn't an ICorrelateViewPresenter.");
        }

        return ((ICorrelateViewPresenter) mPresenter);
    }

    interface OnSonarDateChangedListener {
        void onSonarDateChanged(Calendar calendar);
    }
}
