/*
 * A bottom-sheet picker that combines a month calendar with an optional hour/minute/second wheel
 * to pick one date, several dates, a date range, or a date plus time. The constructor stores the
 * config, inflates the layout, builds a secondary year-month picker that also loads the calendar
 * model and any preset time, and then sets visibility for the chosen function type. Calendar taps
 * go through setComfirmState, which updates calendarStart, calendarEnd, multiList, resultStr and
 * the Sure button. In date-and-time mode the wheel listener writes into the shared startTime, and
 * dateTimeBtn checks it against disabled times. Sure passes the results to the configured
 * listeners, and a real dismiss clears the model's selection.
 */
package com.nd.sdp.android.common.timepicker2.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.FunctionType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.listener.OnDismissListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.listener.OnTimeChangeListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.common.timepicker2.view.time.TimeView;
import com.nd.sdp.android.common.timepicker2.view.time.WheelTimeView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;
import com.nd.sdp.android.common.ui.toast.NdToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 日期/日期多选/日期范围/日期时间选择控件
 */

public class DatePickerView extends BasePickerView implements View.OnClickListener {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 功能类型
     */
    private FunctionType functionType;

    /**
     * 核心配置
     */
    private TimePickerConfig pickerConfig;

    /**
     * 时分入口布局
     */
    private RelativeLayout rlStep;

    /**
     * 页面入口-step1
     */
    private LinearLayout lyDate;

    /**
     * 入口小标题-step1
     */
    private TextView tvDateTip;

    /**
     * 页面入口-step2
     */
    private LinearLayout lyTime;

    /**
     * 入口小标题-step2
     */
    private TextView tvTimeTip;

    /**
     * 入口中展示时间
     */
    private TimeView tvTime;

    /**
     * 入口中选择箭头
     */
    private ImageView ivNext;

    /**
     * 自定义日历
     */
    private NdDateView ndDateView;

    /**
     * 自定义时间
     */
    private WheelTimeView wheelTime;

    /**
     * 自定义日历转化成时间(月份)选择器
     */
    private TimePickerBuilder timePickerBuilder;

    /**
     * 日历数据模型
     */
    private ICalendarModel model;

    /**
     * 开始时间
     */
    private Calendar calendarStart;

    /**
     * 结束时间
     */
    private Calendar calendarEnd;

    /**
     * 多选列表
     */
    private List<Calendar> multiList = new ArrayList<>();

    /**
     * Bottom buttons; their text and colour can be overridden by the config, and Sure's enabled
     * state tracks whether the current selection can be confirmed.
     */
    private TextView tvCancel;
    private TextView tvSure;

    /**
     * 是否首次回调时间选择
     */
    private boolean isFirstInit = true;

    /**
     * 调整底部弹出框高度
     */
    private FrameLayout.LayoutParams params;

    /**
     * Date and time being built in date-and-time mode; the calendar writes year, month and day and
     * the wheel writes hour, minute and second. Null means no usable date, which blocks the time
     * step and the Sure button.
     */
    private TimeData startTime;

    /**
     * Text handed to listeners on confirm: a "yyyy-MM-dd" date, a "start ~ end" range, or a date
     * with time whose format depends on the time unit.
     */
    private String resultStr;

    /**
     * The order matters: initView looks up views before initYearMonth updates tvSure and
     * tvDateTip, and initFunctionView runs last so it can read the startTime and model that
     * initYearMonth loaded.
     */
    public DatePickerView(TimePickerConfig builder) {
        super(builder.context);
        context = builder.context;
        pickerConfig = builder;
        functionType = builder.functionType;
        setPickerOptions(builder);
        initView(context);
        initFunctionView();
    }

    private void initView(Context context) {
        // The container's layout params are kept in a field so later steps can resize the sheet by
        // changing their height.
        params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        LayoutInflater.from(context).inflate(R.layout.layout_date_pickerview, contentContainer);

        rlStep = (RelativeLayout) findViewById(R.id.rl_step);

        lyDate = (LinearLayout) findViewById(R.id.ly_nd_step1);
        lyTime = (LinearLayout) findViewById(R.id.ly_nd_step2);

        tvDateTip = (TextView) findViewById(R.id.tv_nd_date_tip);
        tvTimeTip = (TextView) findViewById(R.id.tv_nd_time_tip);

        tvTime = (TimeView) findViewById(R.id.tv_nd_time);
        ivNext = (ImageView) findViewById(R.id.iv_nd_next);
        ndDateView = (NdDateView) findViewById(R.id.nd_date);
        wheelTime = (WheelTimeView) findViewById(R.id.nd_wtv);
        tvCancel = (TextView) findViewById(R.id.tv_nd_cancel);
        tvSure = (TextView) findViewById(R.id.tv_nd_sure);

        if (!TextUtils.isEmpty(pickerConfig.cancel)) {
            tvCancel.setText(pickerConfig.cancel);
        }
        if (pickerConfig.cancelColor != 0) {
            tvCancel.setTextColor(pickerConfig.cancelColor);
        }

        if (!TextUtils.isEmpty(pickerConfig.comfirm)) {
            tvSure.setText(pickerConfig.comfirm);
        }
        if (pickerConfig.comfirmColor != 0) {
            tvSure.setTextColor(pickerConfig.comfirmColor);
        }

        // Builds the year-month picker and, as a side effect, sets model, startTime, calendarStart
        // and the initial Sure state, so it must run after the views above are found.
        timePickerBuilder = initYearMonth();
        ndDateView.setPickerConfig(pickerConfig);
        ndDateView.setTitleClickListerner(this);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        lyDate.setOnClickListener(this);
        lyTime.setOnClickListener(this);

        setDateClickListener();

        // The calendar step uses 75% of the screen height; the time step later switches to a fixed
        // 310dp.
        params.height = (int) (WheelUtils.getScreenHeight((Activity) context) * 0.75);
    }

    /**
     * Shows the calendar alone for the three date-only modes, or adds the date/time step header
     * and wheel for date-and-time. It then tells the calendar model whether selection is single,
     * multi or range.
     */
    private void initFunctionView() {
        switch (functionType) {
            case DATE_PICKER:
            case DATE_MULTI_PICKER:
            case DATE_RANGE_PICKER:
                // 日期
                rlStep.setVisibility(View.GONE);
                ndDateView.setVisibility(View.VISIBLE);
                wheelTime.setVisibility(View.GONE);
                break;

            case DATE_AND_TIEM_PICKER:
                // 日期+时间
                initWheelView();

                // The date step starts highlighted, so the calendar is what the user sees first.
                setSelected(true, lyDate, tvDateTip, ivNext);

                rlStep.setVisibility(View.VISIBLE);
                ndDateView.setVisibility(View.VISIBLE);

                tvTime.setTip(":");
                tvTime.setViewType(pickerConfig.timeUnit);
                // startTime is still null here when no preset was given or when the preset date
                // fell inside a disabled range, so the tips are shown instead of a time.
                if (startTime == null) {
                    tvDateTip.setVisibility(View.VISIBLE);
                    tvTimeTip.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTimeTip.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setYearOrHour(getNumToStr(startTime.hour), false);
                    tvTime.setMonthOrMinute(getNumToStr(startTime.minute), false);
                    tvTime.setDayOrSecond(getNumToStr(startTime.second), false);
                }
                // Sets Sure's enabled state from the preset time before the user touches anything.
                dateTimeBtn();

                break;

            default:
                break;
        }

        // Date-and-time mode uses single selection because only one day can carry the chosen time.
        if (model != null) {
            if (functionType == FunctionType.DATE_RANGE_PICKER) {
                model.setSelectModel(SelectModel.RANGE_MODEL);
            } else if (functionType == FunctionType.DATE_PICKER || functionType == FunctionType.DATE_AND_TIEM_PICKER) {
                model.setSelectModel(SelectModel.SINGLE_MODEL);
            } else if (functionType == FunctionType.DATE_MULTI_PICKER) {
                model.setSelectModel(SelectModel.MULTI_MODEL);
            }
        }
    }

    /**
     * Gives the wheel its own config and routes wheel changes into startTime and the time label in
     * the step header.
     */
    private void initWheelView() {
        wheelTime.setData(buildConfig());
        wheelTime.setDateTime(true);
        wheelTime.setTimeChangeListener(new OnTimeChangeListener() {
            @Override
            public void onSelectTime(String date) {
                // The first time callback switches to the time step through the same click path
                // the user would use. Later callbacks only reset the label.
                if (isFirstInit) {
                    lyTime.performClick();
                    isFirstInit = false;
                } else {
                    tvTime.resetView();
                }
                dateTimeBtn();
            }

            @Override
            public void onWheelScrollSelected(WheelType type, String selValue, boolean isLoop, boolean isUser) {
                if (TextUtils.isEmpty(selValue)) {
                    return;
                }

                // Wheel values may carry non-digit text such as unit labels, so only the digits
                // are kept before parseInt.
                if (!WheelUtils.isDigit(selValue)) {
                    selValue = WheelUtils.getNumbers(selValue);
                }

                int value = Integer.parseInt(selValue);

                tvTimeTip.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);

                // Each wheel updates both the header label and the matching field of startTime,
                // which onClick later turns into calendarStart.
                switch (type) {
                    case HOURS:
                        tvTime.setYearOrHour(getNumToStr(value), isUser);
                        startTime.hour = value;
                        break;

                    case MINS:
                        tvTime.setMonthOrMinute(getNumToStr(value), isUser);
                        startTime.minute = value;
                        break;

                    case SECOND:
                        tvTime.setDayOrSecond(getNumToStr(value), isUser);
                        startTime.second = value;
                        break;
                }
            }

        });
    }

    /**
     * Copies only the time-related and wheel-style settings into a new config for the wheel, so
     * the date-mode settings of pickerConfig are not passed on to it.
     */
    private TimePickerConfig buildConfig() {
        TimePickerConfig config = new TimePickerConfig(context);

        config.timeUnit = pickerConfig.timeUnit;
        config.disableTime = pickerConfig.disableTime;
        config.disableTimeMap = pickerConfig.disableTimeMap;
        config.hourStep = pickerConfig.hourStep;
        config.secondStep = pickerConfig.secondStep;
        config.mintueStep = pickerConfig.mintueStep;

        config.wheelCenterColor = pickerConfig.wheelCenterColor;
        config.wheelDisableColor = pickerConfig.wheelDisableColor;
        config.wheelLableColor = pickerConfig.wheelLableColor;
        config.wheelLableSize = pickerConfig.wheelLableSize;
        config.wheelNormalColor = pickerConfig.wheelNormalColor;
        config.wheelNormalSize = pickerConfig.wheelNormalSize;
        config.wheelSelectColor = pickerConfig.wheelSelectColor;
        config.wheelSelectSize = pickerConfig.wheelSelectSize;
        config.wheelVisibleSize = pickerConfig.wheelVisibleSize;
        config.wheelLineColor = pickerConfig.wheelLineColor;
        config.isLoop = pickerConfig.isLoop;

        return config;
    }


    /**
     * A single handler for the buttons, the two step headers and the calendar's title and "today"
     * views, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_nd_cancel) {
            // Dismissing with true also clears the calendar selection through the dismiss override
            // below.
            dismiss(true);

            if (pickerConfig.onCancelListener != null) {
                pickerConfig.onCancelListener.onCancel();
            }

        } else if (id == R.id.tv_nd_sure) {
            // In date-and-time mode the confirmed value comes from startTime, so hour, minute and
            // second from the wheel are folded into calendarStart here.
            if (functionType == FunctionType.DATE_AND_TIEM_PICKER && startTime != null) {
                calendarStart = TimeUtil.timeToCalendar(startTime);
            }

            if (pickerConfig.selectTimeListener != null) {
                pickerConfig.selectTimeListener.onSelectResultTime(calendarStart, calendarEnd, resultStr);
            }

            if (pickerConfig.resultListener != null) {
                // Multi mode returns a copy of multiList with an empty result string and returns
                // early, because clearSelect empties multiList during dismiss.
                if (functionType == FunctionType.DATE_MULTI_PICKER) {
                    pickerConfig.resultListener.onResultTime(new ArrayList<>(multiList), "");
                    dismiss(true);
                    return;
                }

                // For the other modes the list holds calendarStart and then calendarEnd when each
                // is present, so a single date gives one element and a full range gives two.
                List<Calendar> calendarList = new ArrayList<>();
                if (calendarStart != null) {
                    calendarList.add(calendarStart);
                }
                if (calendarEnd != null) {
                    calendarList.add(calendarEnd);
                }
                pickerConfig.resultListener.onResultTime(calendarList, resultStr);
            }
            dismiss(true);
        } else if (id == R.id.tv_nd_title_time) {
            // Hides without clearing the selection so the calendar state survives while the
            // year-month picker is open; the view's tag carries the month being shown.
            dismiss(false);
            showTimeOfYearAndMonth((Calendar) view.getTag());
        } else if (id == R.id.tv_nd_today) {
            ndDateView.scrollToToDay();
        } else if (id == R.id.ly_nd_step1) {
            setSelected(true, lyDate, ivNext, tvDateTip);
            setSelected(false, lyTime, tvTime, tvTimeTip);

            wheelTime.setVisibility(View.GONE);
            ndDateView.setVisibility(View.VISIBLE);
            // Going back to the date step restores the 75% sheet height used by the calendar.
            params.height = (int) (WheelUtils.getScreenHeight((Activity) context) * 0.75);

        } else if (id == R.id.ly_nd_step2) {
            // The time step cannot open until a date has been chosen, because the wheel needs
            // startTime to position itself.
            if (startTime == null) {
                return;
            }
            setSelected(false, lyDate, tvDateTip, ivNext);
            setSelected(true, lyTime, tvTime, tvTimeTip);

            wheelTime.setVisibility(View.VISIBLE);
            ndDateView.setVisibility(View.GONE);

            // The wheel is moved to startTime, adjusted by the wheel through getRealTime, before
            // it is shown.
            wheelTime.setSelectionTime(wheelTime.getRealTime(startTime));
            params.height = WheelUtils.dip2px(context, 310);
        }

    }

    /**
     * Only a real dismiss clears the selection; dismiss(false) is used as a temporary hide while
     * the year-month picker is open.
     */
    @Override
    public void dismiss(boolean shouldDismiss) {
        super.dismiss(shouldDismiss);
        if (shouldDismiss) {
            clearSelect();
        }
    }

    /**
     * multiList is cleared only together with the model, so both stay in step with each other.
     */
    private void clearSelect() {
        if (model != null) {
            model.clearSelect();
            multiList.clear();
        }

    }

    /**
     * Decides whether the date plus time can be confirmed and, if so, builds resultStr from
     * startTime.
     */
    private void dateTimeBtn() {
        // A visible time tip means no time has been chosen yet, so Sure stays disabled even when a
        // date exists.
        if (startTime == null || tvTimeTip.getVisibility() == View.VISIBLE) {
            tvSure.setEnabled(false);
            return;
        }

        // A disabled time resets hour, minute and second to zero and shows the tip again, so the
        // user must pick a new time before confirming.
        if (wheelTime.isDisableTime(startTime)) {
            tvSure.setEnabled(false);

            tvTimeTip.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);

            startTime.hour = 0;
            startTime.minute = 0;
            startTime.second = 0;
        } else {
            tvSure.setEnabled(true);

            tvTimeTip.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);

            // The format gains ":ss" only when the time unit includes seconds.
            String format = pickerConfig.timeUnit == TimeUnit.HOURS_MINS_SECOND ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            resultStr = TimeUtil.millis2String(startTime.getMillis(), format);
        }
    }

    /**
     * Range mode only: once a selection exists the bottom bar changes from equal widths to 7:3 in
     * favour of Sure, which also gets the larger font and the highlighted background.
     */
    private void initBottomParams(boolean isSelected) {
        if (functionType != FunctionType.DATE_RANGE_PICKER) {
            return;
        }

        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, isSelected ? 7 : 1);
        sureParams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, isSelected ? 3 : 1);
        cancelParams.gravity = Gravity.CENTER;

        tvSure.setLayoutParams(sureParams);
        tvCancel.setLayoutParams(cancelParams);

        if (isSelected) {
            tvSure.setTextColor(context.getResources().getColor(R.color.nd_timepicker_date_comfirm_select));
            tvSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize6));
            tvSure.setBackgroundResource(R.drawable.selector_pickerview_btn_color);
        } else {
            tvSure.setTextColor(context.getResources().getColor(R.color.nd_timepicker_date_comfirm_normal));
            tvSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize4));
            tvSure.setBackgroundResource(0);
        }

    }

    /**
     * Opens the year-month picker at the month shown in the calendar title. When it closes, its
     * dismiss listener shows this sheet again; a confirmed choice scrolls the calendar through the
     * listener set in initYearMonth.
     */
    private void showTimeOfYearAndMonth(Calendar selectCal) {
        TimeData timeData = new TimeData();
        if (selectCal != null) {
            timeData.year = selectCal.get(Calendar.YEAR);
            // Calendar months are zero-based while TimeData months start at 1, hence the +1.
            timeData.month = selectCal.get(Calendar.MONTH) + 1;
        }
        timePickerBuilder.setStartTime(TimeUtil.timeToCalendar(timeData));
        TimePickerView picker = (TimePickerView) timePickerBuilder.build();
        picker.show();
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                show();
            }
        });
    }

    /**
     * Central state update after any selection change; selList is the model's selection, assumed
     * to be sorted as initYearMonth passes it. It sets the result fields and Sure's text and
     * enabled state for each mode.
     */
    private void setComfirmState(List<Calendar> selList) {
        if (selList != null && selList.size() != 0) {
            initBottomParams(true);

            if (functionType == FunctionType.DATE_RANGE_PICKER) {
                // 范围选择
                String rangeText;
                // With one day picked the range is still open: calendarStart is kept, Sure stays
                // disabled and its text asks for an end date built around the start.
                if (selList.size() < 2) {
                    tvSure.setEnabled(false);
                    calendarStart = selList.get(0);
                    rangeText = context.getResources().getString(R.string.nd_picker_date_result_enable,
                            TimeUtil.millis2String(calendarStart.getTimeInMillis(), "yyyy-MM-dd"));
                } else {
                    // With two days the first is the start and the second the end, e.g. a start
                    // and an end give "start ~ end" as resultStr, wrapped in the confirm text
                    // resource for the button.
                    calendarStart = selList.get(0);
                    calendarEnd = selList.get(1);

                    rangeText = TimeUtil.millis2String(calendarStart.getTimeInMillis(), "yyyy-MM-dd")
                            + " ~ " + TimeUtil.millis2String(calendarEnd.getTimeInMillis(), "yyyy-MM-dd");
                    resultStr = rangeText;

                    tvSure.setEnabled(true);

                    rangeText = context.getResources().getString(R.string.nd_picker_date_result, rangeText);
                }
                tvSure.setText(rangeText);
            } else if (functionType == FunctionType.DATE_PICKER
                    || functionType == FunctionType.DATE_AND_TIEM_PICKER) {

                // Single and date-and-time modes take only the first selected day.
                Calendar singleCal = selList.get(0);
                tvSure.setEnabled(true);
                resultStr = TimeUtil.millis2String(singleCal.getTimeInMillis(), "yyyy-MM-dd");
                calendarStart = singleCal;

                if (functionType == FunctionType.DATE_AND_TIEM_PICKER) {
                    tvDateTip.setText(resultStr);

                    // A preset date inside a disabled range keeps startTime cleared and Sure
                    // disabled.
                    if (model != null && model.isInDisableRange(singleCal)) {
                        startTime = null;
                        tvSure.setEnabled(false);
                        return;
                    }

                    // The date parts are written into startTime while any hour, minute and second
                    // already chosen are kept, so changing the day does not reset the wheel's
                    // time.
                    if (startTime == null) {
                        startTime = new TimeData();
                    }
                    startTime.year = singleCal.get(Calendar.YEAR);
                    startTime.month = singleCal.get(Calendar.MONTH) + 1;
                    startTime.day = singleCal.get(Calendar.DAY_OF_MONTH);
                    // The new date may turn the current time into a disabled one, so the time is
                    // checked again.
                    dateTimeBtn();
                }

            } else if (functionType == FunctionType.DATE_MULTI_PICKER) {
                // 多选
                tvSure.setEnabled(true);
                // The button shows the count, e.g. three selected days give the sure label
                // followed by "(3)".
                String rangeText = context.getResources().getString(R.string.nd_picker_sure) + "(" + selList.size() + ")";
                tvSure.setText(rangeText);
                multiList.clear();
                multiList.addAll(selList);
            }
        } else {
            // 未选中
            tvSure.setEnabled(false);
            // With nothing selected the bar goes back to equal widths and the plain sure text.
            initBottomParams(false);
            tvSure.setText(context.getResources().getString(R.string.nd_picker_sure));
        }
    }

    /**
     * Loads the calendar model from the config, turns its disabled months and, in date-and-time
     * mode, its disabled time spans into disabled points, applies any preset start time, and
     * returns a builder for the year-month picker limited by the config's min and max months.
     */
    private TimePickerBuilder initYearMonth() {
        List<Calendar> disableList = new ArrayList<>();
        if (pickerConfig != null && pickerConfig.calendarModel != null) {
            model = pickerConfig.calendarModel;
            List<Integer> dd = model.getDisableMonthList();
            if (dd != null && dd.size() > 0) {
                for (Integer day : dd) {
                    // 编码为 年 * 100 + 月(从0开始)
                    TimeData data = new TimeData();
                    // A value v gives year v / 100 and month (v % 100) + 1, so a remainder of 0
                    // becomes month 1 and a remainder of 11 becomes month 12.
                    data.year = day / 100;
                    data.month = (day % 100) + 1;
                    disableList.add(TimeUtil.timeToCalendar(data));
                }
            }

            if (functionType == FunctionType.DATE_AND_TIEM_PICKER) {
                Map<TimeData, TimeData> disableTimeMap = pickerConfig.disableTimeMap;

                if (disableTimeMap != null && disableTimeMap.size() > 0) {
                    for (TimeData key : disableTimeMap.keySet()) {
                        TimeData value = disableTimeMap.get(key);
                        // An entry without an end value gets one built from its key by
                        // WheelUtils.copyValue.
                        if (value == null) {
                            value = WheelUtils.copyValue(value, key);
                        }

                        int dayDiff = TimeUtil.getEnableDateDays(key, value, pickerConfig.timeUnit);

                        // A span that returns zero days from TimeUtil.getEnableDateDays adds no
                        // disabled days and is skipped.
                        if (dayDiff == 0) {
                            continue;
                        }

                        // When the span starts exactly at midnight, with seconds also zero when
                        // seconds are shown, its first day is disabled too.
                        boolean isHeadEnable = key.hour == 0 && key.minute == 0 &&
                                (pickerConfig.timeUnit != TimeUnit.HOURS_MINS_SECOND || (pickerConfig.timeUnit == TimeUnit.HOURS_MINS_SECOND && key.second == 0)) ? true : false;

                        if (isHeadEnable) {
                            model.addDisablePoint(CalendarUtil.makeCalendar(key.year, key.month - 1, key.day));
                        }

                        // The dayDiff days after the key day are disabled; e.g. dayDiff 2 from day
                        // 10 adds days 11 and 12, with day 10 added only when the head condition
                        // above holds.
                        for (int i = 1; i <= dayDiff; i++) {
                            model.addDisablePoint(CalendarUtil.makeCalendar(key.year, key.month - 1, key.day + i));
                        }
                    }
                }

                // The preset time becomes the working startTime, and the model is cleared so the
                // preset is the only selected day.
                startTime = pickerConfig.startTime;
                model.clearSelect();
                if (startTime != null) {
                    calendarStart = CalendarUtil.makeCalendar(startTime.year, startTime.month - 1, startTime.day);
                    // A preset day inside a disabled range still appears as the date tip and stays
                    // selected, but startTime is dropped so no time can be confirmed.
                    if (model.isInDisableRange(calendarStart)) {
                        resultStr = TimeUtil.millis2String(calendarStart.getTimeInMillis(), "yyyy-MM-dd");
                        tvDateTip.setText(resultStr);
                        startTime = null;
                    }
                    model.addSelect(calendarStart);
                }
            }

            // Applies the preset selection, if any, to the buttons before the sheet is shown.
            setComfirmState(model.getSortingSelectResult());
        }

        // Without a calendar model no selection can be made, so Sure starts disabled.
        if (model == null) {
            tvSure.setEnabled(false);
        }

        Calendar startCal = pickerConfig.minYearMonth != null ? TimeUtil.timeToCalendar(pickerConfig.minYearMonth) : null;
        Calendar endCal = pickerConfig.maxYearMonth != null ? TimeUtil.timeToCalendar(pickerConfig.maxYearMonth) : null;

        return new TimePickerBuilder(context)
                .setDisplayType(DisplayType.YEAR_MONTH, false)
                .setTitle(context.getResources().getString(R.string.nd_picker_choose_yearmonth))
                .setLoop(true)
                .setRangeYearMonth(startCal, endCal)
                .setTextNormalColor(pickerConfig.wheelNormalColor)
                .setTextSelectColor(pickerConfig.wheelSelectColor)
                .setTextDisableColor(pickerConfig.wheelDisableColor)
                .setSelectSize(pickerConfig.wheelSelectSize)
                .setNormalSize(pickerConfig.wheelNormalSize)
                .setLableColor(pickerConfig.wheelLableColor)
                .setDividerColor(pickerConfig.wheelLineColor)
                .setLoop(pickerConfig.isLoop)
                .setDisableTime(disableList)
                .setOnSelectResultListener(new OnSelectResultListener() {
                    @Override
                    public void onSelectResultTime(Calendar startTime, Calendar endTime, String resultTime) {
                        // The month picked in the secondary picker scrolls the calendar to that
                        // month.
                        ndDateView.scrollToMonth(startTime);
                    }
                });
    }

    /**
     * Calendar taps go to setComfirmState unless the tapped day is disabled.
     */
    private void setDateClickListener() {
        ndDateView.setDateClickListerner(new ICalendarClickListener() {
            @Override
            public void onCalendarClick(View view, Calendar timeCal, boolean isToday, List<Calendar> list) {
                // A tap on a disabled day shows an error toast and leaves the current selection
                // unchanged.
                if (model != null && model.isInDisableRange(timeCal)) {
                    String tip = context.getResources().getString(R.string.nd_picker_date_error);
                    Toast toast = NdToast.makeText(context, tip, Toast.LENGTH_SHORT);
                    // The offset centres the toast over the sheet: with a 2000px screen and a
                    // 1500px sheet it moves down by 250px, to the sheet's middle.
                    toast.setGravity(Gravity.CENTER, 0, (WheelUtils.getScreenHeight((Activity) context) - params.height) / 2);
                    toast.show();
                    return;
                }
                setComfirmState(list);
            }
        });

    }
}
