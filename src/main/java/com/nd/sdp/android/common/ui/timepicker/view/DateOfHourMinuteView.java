/*
 * Displays a horizontal hour–minute picker whose wheels are filled from string lists by an
 * HourMinutePresenter. The presenter receives this view and supplies each wheel's items and
 * selection through onChanged(type, list, curItem). A shared listener, registered only while the
 * view is attached, reports each wheel's tag and current index back to the presenter.
 * getDateResult formats the presenter's calendar with the format_four pattern.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfHourMinuteConfig;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.presenter.ITimePickerPresenter;
import com.nd.sdp.android.common.ui.timepicker.presenter.impl.HourMinutePresenter;
import com.nd.sdp.android.common.ui.timepicker.util.TimePickerViewUtil;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 小时分钟View
 */
public class DateOfHourMinuteView extends LinearLayout implements ITextWheelView{

    private Context mContext;

    private WheelView mHourWheelView;
    private WheelView mMinuteWheelView;

    private OnWheelChangedListener mChangedListener;
    private ITimePickerPresenter mPresenter;

    /**
     * Reached only through this(context) from the public constructor.
     */
    private DateOfHourMinuteView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param config 配置
     */
    public DateOfHourMinuteView(Context context, PickerConfig config) {
        this(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initParams(config);
        initViews();
    }

    private void initParams(PickerConfig config) {
        mContext = getContext();
        // The config must be a DateOfHourMinuteConfig; any other PickerConfig makes this cast
        // throw ClassCastException.
        mPresenter = new HourMinutePresenter(this, (DateOfHourMinuteConfig) config);

        mChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheelView, int oldValue, int newValue) {
                Integer tag = (Integer) wheelView.getTag();
                // Sends the item index, not newValue, keyed by the Calendar field stored in the
                // tag.
                mPresenter.onChanged(tag, wheelView.getCurrentItem());
            }
        };
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_hour_min, this, true);

        TextView timeSeparatorTv = (TextView) findViewById(R.id.tv_time_separator);
        mHourWheelView = (WheelView) findViewById(R.id.wv_hour_of_day);
        mMinuteWheelView = (WheelView) findViewById(R.id.wv_minute);

        mHourWheelView.setTag(Calendar.HOUR_OF_DAY);
        mMinuteWheelView.setTag(Calendar.MINUTE);

        TimePickerViewUtil.setViewTopMargin(mContext, mHourWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, mMinuteWheelView);
        TimePickerViewUtil.setViewTopMargin(mContext, timeSeparatorTv);

        mHourWheelView.setVisibleItems(5);
        mMinuteWheelView.setVisibleItems(5);

        // Called last, so both wheels and their tags exist before the presenter starts.
        mPresenter.init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHourWheelView.addChangingListener(mChangedListener);
        mMinuteWheelView.addChangingListener(mChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHourWheelView.removeChangingListener(mChangedListener);
        mMinuteWheelView.removeChangingListener(mChangedListener);
    }

    @Override
    public TimePickerResult getDateResult() {
        Calendar calendar = mPresenter.getDateResult();

        TimePickerResult pickerResult = new TimePickerResult();
        pickerResult.setSonarCalendar(calendar);
        // Locale.US keeps the formatted digits ASCII whatever the device locale.
        pickerResult.setResultString(new SimpleDateFormat(
                mContext.getResources().getString(R.string.nd_time_picker_format_four), Locale.US)
                .format(calendar.getTime()));
        return pickerResult;
    }

    @Override
    public void onChanged(int type, List<String> wheelDataList, int curItem) {
        WheelView wheelView = null;
        // Anything other than MINUTE, including unknown types, fills the hour wheel.
        switch (type) {
            case Calendar.HOUR_OF_DAY:
            default:
                wheelView = mHourWheelView;
                break;
            case Calendar.MINUTE:
                wheelView = mMinuteWheelView;
                break;
        }
        TimePickerViewHelper.initOneWheelView(mContext, wheelView, wheelDataList, curItem);
    }
}
