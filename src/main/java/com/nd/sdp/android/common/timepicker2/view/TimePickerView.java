/*
 * Runs a dialog that picks either one time or a start and end time, depending on functionType from
 * BasePickerView. The WheelTimeView wheels drive it: their listener writes each scrolled value
 * into a header TimeView and into startData or endData, chosen by isFirstStep, and stores the text
 * in startTime or endTime. In range mode the two step panels switch which TimeData the wheels
 * edit. Unless allowChoose is set, they also swap the repository between oldMap, the configured
 * disabled ranges, and newMap, which changeEnableMap builds from those ranges and the start time.
 * Confirm hands both times as Calendars plus the result text to the configured listeners and
 * dismisses.
 */
package com.nd.sdp.android.common.timepicker2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.config.FunctionType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.config.source.TimeRepository;
import com.nd.sdp.android.common.timepicker2.listener.OnTimeChangeListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.common.timepicker2.view.time.TimeView;
import com.nd.sdp.android.common.timepicker2.view.time.WheelTimeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：时间选择器
 * 模块：通用
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private TimePickerConfig mPickerOptions;

    private TimeRepository repository;

    private RelativeLayout rlTitle;
    private RelativeLayout rlStep;
    private TimeView timeView;
    private WheelTimeView wheelTime;
    private LinearLayout lyStepStart;
    private LinearLayout lyStepEnd;
    private TextView tvStartTip;
    private TextView tvEndTip;
    private TimeView tvStart;
    private TimeView tvEnd;
    private TextView tvSure;
    private TextView tvDuration;
    private ImageView ivNext;

    /**
     * The times the wheels edit; setTimeViewData writes into them in place.
     */
    private TimeData startData, endData;
    private String startTime, endTime, curDuration;

    /**
     * isBetween is true only in range mode and is set by initFunctionView; isFirstStep says
     * whether the wheels edit the start (true) or the end.
     */
    private boolean isBetween;
    private boolean isFirstStep = true;
    /**
     * oldMap holds the configured disabled ranges; newMap holds the ranges used while choosing the
     * end, rebuilt by changeEnableMap.
     */
    private Map<TimeData, TimeData> oldMap = new LinkedHashMap<>();
    private Map<TimeData, TimeData> newMap = new LinkedHashMap<>();
    private TimeUnit timeUnit;

    private boolean isChangeEndTime;//结束时间是否修改过
    private boolean isSelectStartTime = true;//是否选了开始时间

    /**
     * isBetween is only known after initView, so the step check must come after it. When
     * selectStartTime is off, a tap on the end step is simulated 50 ms later so the picker opens
     * on the end time.
     */
    public TimePickerView(TimePickerConfig pickerConfig) {
        super(pickerConfig.context);
        mPickerOptions = pickerConfig;
        setPickerOptions(pickerConfig);
        initView(pickerConfig.context);
        if (!isBetween) {
            return;
        }
        if (!mPickerOptions.selectStartTime) {
            lyStepEnd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lyStepEnd.performClick();
                }
            }, 50);
        }
    }

    private void initView(Context context) {
        // The content goes into contentContainer from the base class. The init order matters:
        // initFunctionView hides the header shown by initTitleTime in range mode and reads the
        // configured end time through the wheels set up by initWheelView.
        LayoutInflater.from(context).inflate(R.layout.layout_time_pickerview, contentContainer);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_head);
        timeView = (TimeView) findViewById(R.id.tv_nd_timeview);
        wheelTime = (WheelTimeView) findViewById(R.id.nd_wtv);
        rlStep = (RelativeLayout) findViewById(R.id.rl_step);
        lyStepStart = (LinearLayout) findViewById(R.id.ly_nd_step1);
        lyStepEnd = (LinearLayout) findViewById(R.id.ly_nd_step2);
        tvStartTip = (TextView) findViewById(R.id.tv_nd_start_time_tip);
        tvEndTip = (TextView) findViewById(R.id.tv_nd_end_time_tip);
        tvStart = (TimeView) findViewById(R.id.tv_nd_start_time);
        tvEnd = (TimeView) findViewById(R.id.tv_nd_end_time);
        tvDuration = (TextView) findViewById(R.id.tv_nd_duration);
        ivNext = (ImageView) findViewById(R.id.iv_nd_next);

        rlTitle.setVisibility(mPickerOptions.showTitleBar ? View.VISIBLE : View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.tv_nd_picker_title);
        TextView cancelView = (TextView) findViewById(R.id.tv_nd_cancel);
        tvSure = (TextView) findViewById(R.id.tv_nd_sure);

        tvTitle.setText(mPickerOptions.title);

        // A colour of 0 or an empty text keeps whatever the layout sets.
        if (mPickerOptions.titleColor != 0) {
            tvTitle.setTextColor(mPickerOptions.titleColor);
        }
        if (!TextUtils.isEmpty(mPickerOptions.cancel)) {
            cancelView.setText(mPickerOptions.cancel);
        }
        if (mPickerOptions.cancelColor != 0) {
            cancelView.setTextColor(mPickerOptions.cancelColor);
        }
        if (!TextUtils.isEmpty(mPickerOptions.comfirm)) {
            tvSure.setText(mPickerOptions.comfirm);
        }
        if (mPickerOptions.comfirmColor != 0) {
            tvSure.setTextColor(mPickerOptions.comfirmColor);
        }
        if (!mPickerOptions.showDuration) {
            tvDuration.setVisibility(View.GONE);
        }
        timeUnit = mPickerOptions.timeUnit;
        initTitleTime();
        initWheelView();
        initFunctionView();

        cancelView.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        lyStepStart.setOnClickListener(this);
        lyStepEnd.setOnClickListener(this);
        rlTitle.setOnClickListener(this);
    }

    /**
     * 通用顶部控件
     */
    private void initTitleTime() {
        timeView.setVisibility(mPickerOptions.showTitleTime ? View.VISIBLE : View.GONE);
        timeView.setViewType(mPickerOptions.timeUnit);
    }

    /**
     * 根据不同类型设置
     */
    private void initFunctionView() {
        switch (functionType) {
            case TIME_PICKER:
                rlStep.setVisibility(View.GONE);
                isBetween = false;
                break;
            case TIMES_RANGE_PICKER:
                isBetween = true;
                tvStart.setViewType(mPickerOptions.timeUnit);
                tvEnd.setViewType(mPickerOptions.timeUnit);
                timeView.setVisibility(View.GONE);
                rlStep.setVisibility(View.VISIBLE);
                // Range mode opens on the start step with confirm off; confirm turns on only once
                // a later end is set.
                setSelected(true, lyStepStart, tvStart, tvStartTip, ivNext);
                tvSure.setEnabled(false);
                // The "--" placeholders mark the end as unset. The confirm and duration checks
                // look for "--" in the end text. isChangeEndTime makes the first switch to the
                // end step fill the end from the start.
                endData = wheelTime.getRealTime(mPickerOptions.endTime);
                if (mPickerOptions.endTime == null) {
                    tvEnd.setYearOrHour("--", false);
                    tvEnd.setMonthOrMinute("--", false);
                    tvEnd.setDayOrSecond("--", false);
                    tvEnd.setHour("--", false);
                    tvEnd.setMin("--", false);
                    isChangeEndTime = true;
                    isSelectStartTime = true;
                } else {
                    setEndTime();
                }
                break;
        }
    }

    /**
     * Fills the end header from endData in the slot layout of the time unit. Date units put year,
     * month and day in the three slots, adding hour and minute only for YEAR_MONTH_DAY_HOURS_MINS,
     * while time-only units put hour, minute and second there. Months go through monthToOtherLan
     * with the configured month names. It then stores the end text, refreshes confirm and
     * duration, and sets isSelectStartTime from the config.
     */
    private void setEndTime() {
        switch (timeUnit) {
            case YEAR_MONTH_DAY:
            case YEAR_MONTH:
            case YEAR:
            case MONTH_DAY:
            case YEAR_MONTH_DAY_HOURS_MINS:
                tvEnd.setYearOrHour(getNumToStr(endData.year), false);
                tvEnd.setMonthOrMinute(WheelUtils.monthToOtherLan(endData.month, mPickerOptions.mMonthTextArray), false);
                tvEnd.setDayOrSecond(getNumToStr(endData.day), false);
                if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
                    tvEnd.setHour(getNumToStr(endData.hour), false);
                    tvEnd.setMin(getNumToStr(endData.minute), false);
                }
                break;
            case HOURS_MINS_SECOND:
            case HOURS_MINS:
            case MINS_SECOND:
                tvEnd.setYearOrHour(getNumToStr(endData.hour), false);
                tvEnd.setMonthOrMinute(getNumToStr(endData.minute), false);
                tvEnd.setDayOrSecond(getNumToStr(endData.second), false);
                break;
        }
        endTime = tvEnd.getString();
        setComfirmEnable(false);
        setDurationTime();
        isSelectStartTime = mPickerOptions.selectStartTime;
    }

    /**
     * 初始地图，滚轮
     */
    private void initWheelView() {
        // The configured disabled ranges are copied into oldMap, which the repository uses first;
        // startData starts from the wheels' current values.
        oldMap.putAll(mPickerOptions.disableTimeMap);
        repository = new TimeRepository(mPickerOptions);
        repository.setTimeMap(oldMap);
        wheelTime.setData(mPickerOptions, repository);
        startData = wheelTime.getCurTimeData();
        wheelTime.setTimeChangeListener(new OnTimeChangeListener() {

            @Override
            public void onSelectTime(String time) {
                timeView.resetView();
                tvStart.resetView();
                tvEnd.resetView();
                // Only a change to an earlier start counts; the first selection, with startTime
                // still empty, does not rebuild the end ranges.
                boolean resetEndTime = !TextUtils.isEmpty(startTime) && !startTime.equals(time);//重新设置开始时间
                if (isFirstStep) {
                    startTime = time;//开始时间
                } else {
                    endTime = time;//结束时间
                }
                if (isBetween && isFirstStep && resetEndTime) {
                    changeEnableMap();//开始时间变化了，结束时间的可选和不可选也要变化
                }
            }

            @Override
            public void onWheelScrollSelected(WheelType type, String value, boolean isScrolling, boolean animate) {
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                // Wheel labels that aren't plain digits are reduced with WheelUtils.getNumbers
                // before parsing.
                if (!WheelUtils.isDigit(value)) {
                    value = WheelUtils.getNumbers(value);
                }
                int curTime = Integer.parseInt(value);

                if (functionType == FunctionType.TIME_PICKER) {
                    setTimeViewData(timeView, type, curTime, startData, animate);
                    // In single mode confirm is off while a wheel is still scrolling.
                    tvSure.setEnabled(!isScrolling);
                } else if (functionType == FunctionType.TIMES_RANGE_PICKER) {
                    if (isFirstStep) {//设置开始时间
                        setTimeViewData(tvStart, type, curTime, startData, animate);
                    } else {//设置结束时间
                        setTimeViewData(tvEnd, type, curTime, endData, animate);
                    }
                    // In range mode confirm and duration are recomputed after every wheel move in
                    // either step.
                    setComfirmEnable(isScrolling);
                    setDurationTime();
                }

            }
        });

        changeEnableMap();
    }

    /**
     * 设置确认按钮
     *
     * @param isScrolling 是否滚动中
     */
    private void setComfirmEnable(boolean isScrolling) {
        // duration is start minus end, so a valid range gives a negative value. Confirm turns on
        // only when no wheel scrolls, the end is set, and start is strictly before end; e.g. start
        // 09:00 and end 10:30 give -5,400,000 ms, which enables it, while equal times give 0 and
        // disable it.
        long duration = startData.getMillis() - endData.getMillis();
        if (isScrolling || duration >= 0 || tvEnd.getString().contains("--")) {
            tvSure.setEnabled(false);
        } else {
            tvSure.setEnabled(true);
        }
    }

    /**
     * 设置持续时间
     */
    private void setDurationTime() {
        double d1;
        String s = "H";
        // With no end yet, the label shows zero, in days for YEAR_MONTH_DAY and in hours
        // otherwise.
        if (startData == null || endData == null || tvEnd.getString().contains("--")) {
            if (timeUnit == TimeUnit.YEAR_MONTH_DAY) {
                s = "D";
            }
            tvDuration.setText("0" + s);
            return;
        }
        long duration = startData.getMillis() - endData.getMillis();
        if (mPickerOptions.showDuration) {
            // The gap is divided with TimeUtil.divs by 3,600,000 ms per hour, or by 86,400,000 ms
            // per day for YEAR_MONTH_DAY, and shown as an absolute value: -5,400,000 ms gives 1.5
            // with an H suffix. When showDuration is off, the label keeps its old text.
            d1 = TimeUtil.divs((double) duration, 3600000, 1);
            if (timeUnit == TimeUnit.YEAR_MONTH_DAY) {
                s = "D";
                d1 = TimeUtil.divs((double) duration, 86400000, 1);
            }
            curDuration = TimeUtil.subZeroAndDot(Math.abs(d1) + "");
            tvDuration.setText(curDuration + s);
        }
    }

    /**
     * 设置顶部时间
     *
     * @param tvTime   目标view
     * @param type     类型
     * @param curValue 当前值
     * @param timeData 时间实体
     * @param animate  是否滚动动画
     */
    private void setTimeViewData(TimeView tvTime, WheelType type, int curValue, TimeData timeData, boolean animate) {
        // Each wheel value goes both into a header slot and into timeData. Outside
        // YEAR_MONTH_DAY_HOURS_MINS, hours share the first slot with years and minutes share the
        // second slot with months, matching the layout used by setEndTime.
        switch (type) {
            case YEAR:
                tvTime.setYearOrHour(getNumToStr(curValue), animate);
                timeData.year = curValue;
                break;
            case MONTH:
                tvTime.setMonthOrMinute(WheelUtils.monthToOtherLan(curValue, mPickerOptions.mMonthTextArray), animate);
                timeData.month = curValue;
                break;
            case DAY:
                tvTime.setDayOrSecond(getNumToStr(curValue), animate);
                timeData.day = curValue;
                break;
            case HOURS:
                if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
                    tvTime.setHour(getNumToStr(curValue), animate);
                } else {
                    tvTime.setYearOrHour(getNumToStr(curValue), animate);
                }
                timeData.hour = curValue;
                break;
            case MINS:
                if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
                    tvTime.setMin(getNumToStr(curValue), animate);
                } else {
                    tvTime.setMonthOrMinute(getNumToStr(curValue), animate);
                }
                timeData.minute = curValue;
                break;
            case SECOND:
                tvTime.setDayOrSecond(getNumToStr(curValue), animate);
                timeData.second = curValue;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_nd_cancel) {
            if (mPickerOptions.onCancelListener != null) {
                mPickerOptions.onCancelListener.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_nd_sure) {
            // Single mode returns the start text; range mode joins start and end with " ~ ". The
            // list for resultListener skips null times; in single mode endData is never assigned,
            // so only the start is added.
            String result = startTime;
            if (functionType == FunctionType.TIMES_RANGE_PICKER) {
                result = startTime + " ~ " + endTime;
            }
            if (mPickerOptions.selectTimeListener != null) {
                mPickerOptions.selectTimeListener.onSelectResultTime(TimeUtil.timeToCalendar(startData),
                        TimeUtil.timeToCalendar(endData), result);
            }
            if (mPickerOptions.resultListener != null) {
                List<Calendar> list = new ArrayList<>();
                if (startData != null) {
                    list.add(TimeUtil.timeToCalendar(startData));//开始时间
                }
                if (endData != null) {
                    list.add(TimeUtil.timeToCalendar(endData));//结束时间
                }

                mPickerOptions.resultListener.onResultTime(list, result);
            }

            dismiss();
        } else if (id == R.id.ly_nd_step1) {
            setSelected(true, lyStepStart, tvStart, tvStartTip, ivNext);
            setSelected(false, lyStepEnd, tvEnd, tvEndTip);
            if (!isFirstStep) {
                isFirstStep = true;
                // Back on the start step, the configured ranges are restored unless allowChoose is
                // set, and the wheels jump to the saved start.
                if (!mPickerOptions.allowChoose) {
                    mPickerOptions.changeDisableTime = true;
                    repository.setTimeMap(oldMap);
                }
                wheelTime.setSelectionTime(startData);
            }
        } else if (id == R.id.ly_nd_step2) {
            setSelected(false, lyStepStart, tvStart, tvStartTip, ivNext);
            setSelected(true, lyStepEnd, tvEnd, tvEndTip);
            if (isFirstStep) {
                isFirstStep = false;
                // On the end step the wheels use newMap. When the end is still unset, it starts as
                // a copy of the start; startData is then rebuilt from the wheels' current values
                // before the wheels move to endData.
                if (!mPickerOptions.allowChoose) {
                    mPickerOptions.changeDisableTime = true;
                    repository.setTimeMap(newMap);
                }
                //如果改了开始时间，结束时间一定要重新设置
                if (isChangeEndTime && isSelectStartTime) {
                    endData = WheelUtils.copyValue(endData, startData);
                    isChangeEndTime = false;
                }
                startData = getRealTime();
                wheelTime.setSelectionTime(endData);
            }
        }
    }

    /**
     * Returns a new TimeData filled from the wheels' current values, or an unfilled one when there
     * are no wheels.
     */
    private TimeData getRealTime() {
        TimeData timeData = new TimeData();
        if (wheelTime != null) {
            timeData = WheelUtils.copyValue(timeData, wheelTime.getCurTimeData());
        }
        return timeData;
    }

    private void changeEnableMap() {
        // For these two units allowChoose is forced on, so step switches never swap the
        // repository's map and newMap stays empty.
        if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS || timeUnit == TimeUnit.YEAR_MONTH_DAY) {
            mPickerOptions.allowChoose = true;//这两个类型直接去除限制
            return;
        }
        // Nothing is rebuilt when choosing is unrestricted, when no ranges are configured, or when
        // there is no start yet.
        if (mPickerOptions.allowChoose || oldMap == null || oldMap.size() == 0) {
            return;
        }
        if (startData == null) {
            return;
        }
        long currentInTime = TimeUtil.getCurTime();
        long startInTime = startData.getMillis();
        int size = 0;
        TimeData tmp = null;
        // tmpMap keeps the previous newMap so the end display is cleared only when the ranges
        // really change.
        Map<TimeData, TimeData> tmpMap = new LinkedHashMap<>();
        tmpMap.putAll(newMap);
        newMap.clear();
        // Walks oldMap in insertion order. When the start is not before now, the first entry whose
        // key is after the start becomes a range from that key to TimeUtil.getLastTimeData. If an
        // earlier entry exists, a range from an empty TimeData to that entry's value comes before
        // it. If no entry matches, newMap holds one range from an empty TimeData to the last
        // entry's value.
        for (TimeData timeData : oldMap.keySet()) {
            TimeData timeData2 = oldMap.get(timeData);
            size++;
            if (startInTime >= currentInTime && startInTime < timeData.getMillis()) {
                if (tmp == null) {
                    newMap.put(timeData, TimeUtil.getLastTimeData(timeUnit));
                } else {
                    newMap.put(new TimeData(), tmp);
                    newMap.put(timeData, TimeUtil.getLastTimeData(timeUnit));
                }
                break;
            } else {
                tmp = WheelUtils.copyValue(tmp, timeData2);
                if (size == oldMap.size()) {
                    newMap.put(new TimeData(), timeData2);
                    break;
                }
            }
        }

        if (newMap.equals(tmpMap)) {
            return;
        }
        // A changed set of ranges invalidates the end: it is blanked, confirm is disabled, the
        // duration is reset, and the flags make the next end step copy the start into the end.
        tvEnd.setYearOrHour("--", false);
        tvEnd.setMonthOrMinute("--", false);
        tvEnd.setDayOrSecond("--", false);
        tvEnd.setHour("--", false);
        tvEnd.setMin("--", false);
        tvSure.setEnabled(false);
        tvDuration.setText("0H");
        isChangeEndTime = true;
        isSelectStartTime = true;
    }
}
