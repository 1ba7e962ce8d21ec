/*
 * Arranges a horizontal lunar year/month/day picker backed by a LunarPresenter that fills each
 * wheel from string lists via onChanged(type, list, curItem). While the view is attached, a shared
 * listener forwards each wheel's tag and index to the presenter. If a listener was passed at
 * construction, it then receives the presenter's result as a ChineseCalendar. getDateResult builds
 * a string from the calendar's Chinese year, month and date. getPresenter exposes the presenter so
 * other picker views can be linked to this one.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarLunarConfig;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.ChineseCalendar;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.presenter.ICorrelateViewPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.ITimePickerPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.impl.LunarPresenter;
import com.nd.sdp.android.common.ui.timepicker.util.TimePickerViewUtil;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.util.Calendar;
import java.util.List;

/**
 * 农历年月日View
 */
public class DateOfLunarView extends LinearLayout implements ITextWheelView{

    private Context mContext;

    private WheelView mYearWheelView;
    private WheelView mMonthWheelView;
    private WheelView mDayWheelView;

    private OnWheelChangedListener mChangedListener;
    private ITimePickerPresenter mPresenter;

    /**
     * Optional; null when the two-argument constructor is used, and then changes are only
     * forwarded to the presenter.
     */
    private OnLunarDateChangedListener mListener;

    private DateOfLunarView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param config 配置
     */
    public DateOfLunarView(Context context, PickerConfig config) {
        this(context);
        setOrientation(LinearLayout.HORIZONTAL);
        initParams(config, null);
        initViews();
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param config 配置
     * @param listener LunarDate改变监听器
     */
    public DateOfLunarView(Context context, PickerConfig config, OnLunarDateChangedListener listener) {
        this(context);
        setOrientation(LinearLayout.HORIZONTAL);
        initParams(config, listener);
        initViews();
    }

    /**
     * The listener is stored before the change listener is created, and that change listener reads
     * mListener each time it fires.
     */
    private void initParams(PickerConfig config, OnLunarDateChangedListener listener) {
        mListener = listener;

        mContext = getContext();
        // The config must be a DateOfSonarLunarConfig, or this cast throws ClassCastException.
        mPresenter = new LunarPresenter(this, (DateOfSonarLunarConfig) config);

        mChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Integer tag = (Integer) wheel.getTag();
                mPresenter.onChanged(tag, wheel.getCurrentItem());
                if (mListener != null) {
                    // The presenter's result is cast to ChineseCalendar, so it must return that
                    // type for the listener call to succeed.
                    mListener.onLunarDateChanged((ChineseCalendar) mPresenter.getDateResult());
                }
            }
        };
    }

    private void initViews() {
        // Applied before inflation so the inflated wheels use the style. The style is applied to
        // the theme of mContext itself, with force set, so it also affects later views inflated
        // from that context.
        mContext.getTheme().applyStyle(R.style.FontStyle_Medium, true);
        LayoutInflater.from(mContext).inflate(R.layout.view_year_month_day, this, true);

        mYearWheelView = (WheelView) findViewById(R.id.wv_year);
        mMonthWheelView = (WheelView) findViewById(R.id.wv_month_of_year);
        mDayWheelView = (WheelView) findViewById(R.id.wv_day_of_month);

        mYearWheelView.setTag(Calendar.YEAR);
        mMonthWheelView.setTag(Calendar.MONTH);
        mDayWheelView.setTag(Calendar.DAY_OF_MONTH);

        TimePickerViewUtil.setViewTopMargin(mContext, mYearWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mMonthWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mDayWheelView);

        // Assumes the layout places the wheels directly in a LinearLayout. Weights 5:4:3 give
        // year, month and day 5/12, 4/12 and 3/12 of the row width.
        LinearLayout.LayoutParams paramsYear = (LinearLayout.LayoutParams) mYearWheelView.getLayoutParams();
        paramsYear.weight = 5;
        mYearWheelView.setLayoutParams(paramsYear);

        LinearLayout.LayoutParams paramsMonth = (LinearLayout.LayoutParams) mMonthWheelView.getLayoutParams();
        paramsMonth.weight = 4;
        mMonthWheelView.setLayoutParams(paramsMonth);

        LinearLayout.LayoutParams paramsDay = (LinearLayout.LayoutParams) mDayWheelView.getLayoutParams();
        paramsDay.weight = 3;
        mDayWheelView.setLayoutParams(paramsDay);

        mYearWheelView.setVisibleItems(5);
        mMonthWheelView.setVisibleItems(5);
        mDayWheelView.setVisibleItems(5);

        mPresenter.init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mYearWheelView.addChangingListener(mChangedListener);
        mMonthWheelView.addChangingListener(mChangedListener);
        mDayWheelView.addChangingListener(mChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mYearWheelView.removeChangingListener(mChangedListener);
        mMonthWheelView.removeChangingListener(mChangedListener);
        mDayWheelView.removeChangingListener(mChangedListener);
    }

    @Override
    public void onChanged(int type, List<String> wheelDataList, int curItem) {
        WheelView wheelView = null;
        // Unknown types fall through to the year wheel along with YEAR.
        switch (type) {
            case Calendar.YEAR:
            default:
                wheelView = mYearWheelView;
                break;
            case Calendar.MONTH:
                wheelView = mMonthWheelView;
                break;
            case Calendar.DAY_OF_MONTH:
                wheelView = mDayWheelView;
                break;
        }
        TimePickerViewHelper.initOneWheelView(mContext, wheelView, wheelDataList, curItem);
    }

    @Override
    public TimePickerResult getDateResult() {
        // The cast assumes this view's presenter returns a ChineseCalendar.
        ChineseCalendar calendar = (ChineseCalendar) mPresenter.getDateResult();

        TimePickerResult pickerResult = new TimePickerResult();
        pickerResult.setLunarCalendar(calendar);
        // 801/802/803: 农历年、月、日的中文表示
        String dateString = calendar.getChinese(ChineseCalendar.CHINESE_YEAR)
                + calendar.getChinese(ChineseCalendar.CHINESE_MONTH)
                + calendar.getChinese(ChineseCalendar.CHINESE_DATE);
        pickerResult.setResultString(dateString);
        return pickerResult;
    }

    /**
     * 获取LunarPresenter，用于控制TimePickerView的联动性
     *
     * @return ICorrelateViewPresenter
     */
    public ICorrelateViewPresenter getPresenter() {
        // Throws rather than returning null when the presenter does not implement
        // ICorrelateViewPresenter.
        if (!(mPresenter instanceof ICorrelateViewPresenter)) {
            throw new IllegalArgumentException("LunarView presenter isn't an " + "ICorrelateViewPresenter.");
        }
        return (ICorrelateViewPresenter) mPresenter;
    }

    /**
     * Package-private callback, called after each wheel change once the presenter has been
     * updated.
     */
    interface OnLunarDateChangedListener {

        void onLunarDateChanged(ChineseCalendar lunarDate);
    }
}
