/*
 * Turns a JSON parameter object into a configured TimePickerBuilder for picking one date with a
 * time of day, or a date-time range. Range mode only parses the default start and end with the
 * caller's full format and passes them to the builder as start and end times. Single mode repeats
 * the day-picker work on a CalendarModel: forbidden ranges, month bounds, a checked default day
 * and the today-button flags. It also sets a start time that joins that day with a separately
 * parsed time of day. Both modes finish by attaching the model and the display type.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.Utils;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.PICKER_TYPE;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.TIME_FORMAT;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日期时间选择Builder
 * （单个日期时间，日期时间范围）
 */

public class DateTimePickBuilder extends CommonBuilder {

    private static final String TAG = DateTimePickBuilder.class.getName();

    /**
     * Keys read from param. Range defaults come from default_start_time and default_end_time,
     * while default_start_date supplies only the day in single mode.
     */
    private static final String KEY_MIN_DATE = "minimum_date";
    private static final String KEY_MAX_DATE = "maximum_date";
    private static final String KEY_DEF_START_DATE = "default_start_date";
    private static final String KEY_DEF_START_TIME = "default_start_time";
    private static final String KEY_DEF_END_TIME = "default_end_time";
    private static final String KEY_FORBID_DATES = "forbid_date";
    private static final String KEY_FORBID_START_DATE = "start_forbid_date";
    private static final String KEY_FORBID_END_DATE = "end_forbid_date";
    /**
     * 是否显示今天按钮
     */
    private static final String KEY_SHOW_TODAY_BUTTON = "show_today_button";
    /**
     * 是否选中今天
     */
    private static final String KEY_SELECT_TODAY = "select_today";

    public DateTimePickBuilder(Context context) {
        super(context);
    }

    @Override
    public TimePickerBuilder decorateBuilder(PICKER_TYPE type, TIME_FORMAT format, JSONObject param) {
        TimePickerBuilder builder = new TimePickerBuilder(mContext);

        // 禁用日期及默认选中
        CalendarModel calendarModel = new CalendarModel(mContext);

        // 构建calendar模型，范围 ？ or 单独?
        boolean isRangeDate = PICKER_TYPE.DATE_TIME_RANGE.equal(type);
        // The display type is decided here from the format and the mode, but it is set on the
        // builder only after both branches.
        DisplayType showType = Utils.getDisplayType(format, isRangeDate);
        calendarModel.setSelectModel(isRangeDate ? SelectModel.RANGE_MODEL : SelectModel.SINGLE_MODEL);

        // 禁用日期添加
        JSONArray arrForbidObj = param.optJSONArray(KEY_FORBID_DATES);
        // Forbidden ranges are read only in single mode, so in range mode the model gets none.
        if (!isRangeDate && arrForbidObj != null) {
            for (int k = 0; k < arrForbidObj.length(); k++) {
                try {
                    Object obj = arrForbidObj.get(k);
                    if (obj instanceof JSONObject) {

                        String timeStart = ((JSONObject) obj).optString(KEY_FORBID_START_DATE);
                        String timeEnd = ((JSONObject) obj).optString(KEY_FORBID_END_DATE);
                        // An entry is skipped when either bound is blank, fails to parse with the
                        // year-month-day format, or is reversed. Equal bounds disable one day.
                        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
                            continue;
                        }
                        Calendar calStart = Utils.getCalendar(timeStart, TIME_FORMAT.YEAR_MONTH_DAY.toString());
                        Calendar calEnd = Utils.getCalendar(timeEnd, TIME_FORMAT.YEAR_MONTH_DAY.toString());
                        if (calStart == null || calEnd == null || calStart.after(calEnd)) {
                            continue;
                        }
                        calendarModel.addDisableRange(calStart, calEnd);
                    }
                } catch (JSONException e1) {
                    // The exception is caught per element, so the remaining entries are still
                    // read.
                    e1.printStackTrace();
                }
            }
        }

        // 时间设定
        if (isRangeDate) {
            // In range mode both defaults are parsed with the full format. No month bounds,
            // forbidden-range checks or today-button flags are applied in this mode.
            String startStr = param.optString(KEY_DEF_START_TIME);
            String endStr = param.optString(KEY_DEF_END_TIME);

            Calendar start = null, end = null;

            if (!TextUtils.isEmpty(startStr)) {
                start = Utils.getCalendar(startStr, format.toString());
            }
            if (!TextUtils.isEmpty(endStr)) {
                end = Utils.getCalendar(endStr, format.toString());
            }

            // 没有开始 则默认当前时间
            builder.setStartTime(start == null ? Calendar.getInstance() : start);
            // A missing start becomes the current moment, seconds included, while a missing or
            // unparseable end is simply not set. Start is not compared with end here.
            if (end != null) {
                builder.setEndTime(end);
            }

        } else {
            // 日期可选范围
            Calendar minDate = null, maxDate = null;
            // Single-mode bounds work as in the day picker. They are year-month strings, both
            // cleared if min is after max, and otherwise widened to day 1 of the min month and the
            // last day of the max month (for example, day 31 for a max in March).
            String timeMin = param.optString(KEY_MIN_DATE);
            String timeMax = param.optString(KEY_MAX_DATE);

            Calendar startDate = null, endDate = null;
            if (!TextUtils.isEmpty(timeMin)) {
                minDate = Utils.getCalendar(timeMin, "yyyy-MM");
            }
            if (!TextUtils.isEmpty(timeMax)) {
                maxDate = Utils.getCalendar(timeMax, "yyyy-MM");
            }
            if (minDate != null && maxDate != null) {
                if (minDate.after(maxDate)) {
                    minDate = null;
                    maxDate = null;
                } else {
                    // These are copies, so minDate and maxDate keep their parsed values for
                    // setRangeYearMonth.
                    startDate = Calendar.getInstance();
                    endDate = Calendar.getInstance();
                    startDate.setTimeInMillis(minDate.getTimeInMillis());
                    endDate.setTimeInMillis(maxDate.getTimeInMillis());
                    startDate.set(Calendar.DATE, 1);
                    endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            } else if (minDate != null) {
                // A lone bound widens only its own side.
                startDate = Calendar.getInstance();
                startDate.setTimeInMillis(minDate.getTimeInMillis());
                startDate.set(Calendar.DATE, 1);
            } else if (maxDate != null) {
                endDate = Calendar.getInstance();
                endDate.setTimeInMillis(maxDate.getTimeInMillis());
                endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

            // 默认选中－－开始
            String defDate = param.optString(KEY_DEF_START_DATE);

            Calendar calendar = null;
            if (!TextUtils.isEmpty(defDate)) {
                // 只按格式中的日期部分解析
                calendar = Utils.getCalendar(defDate, format.getDatePair());
            }
            // A missing or unparseable default day becomes today at midnight.
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            }

            // The default day is preselected only when it lies inside the widened month bounds.
            // Forbidden ranges are not consulted here.
            if ((minDate != null && startDate != null && calendar.before(startDate))
                    || (maxDate != null && endDate != null && calendar.after(endDate))) {
            } else {
                calendarModel.addSelect(calendar);
            }

            // 本地time
            Calendar selectedTime = Calendar.getInstance();
            // The start time copies the default day even when that day was not preselected, and
            // then replaces its hour, minute and second.
            selectedTime.setTimeInMillis(calendar.getTimeInMillis());
            String startTimeStr = param.optString(KEY_DEF_START_TIME);
            Calendar startTime = null;
            if (!TextUtils.isEmpty(startTimeStr)) {
                // The time string is parsed with only the time part of the format. Only its hour,
                // minute and second are copied below, so whatever date the parse produces is
                // ignored.
                startTime = Utils.getCalendar(startTimeStr, format.getTimePair());
            }
            if (startTime != null) {
                selectedTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
                selectedTime.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
                selectedTime.set(Calendar.SECOND, startTime.get(Calendar.SECOND));
            } else {
                // Without a usable default_start_time, the start time is midnight of the default
                // day.
                selectedTime.set(Calendar.HOUR_OF_DAY, 0);
                selectedTime.set(Calendar.MINUTE, 0);
                selectedTime.set(Calendar.SECOND, 0);
            }
            builder.setStartTime(selectedTime);

            // 可选日期范围
            if (minDate != null || maxDate != null) {
                // The raw parsed bounds go to the builder, so one side may be null.
                builder.setRangeYearMonth(minDate, maxDate);
            }

            // Both flags default to true when their keys are absent. selectToday is then forced
            // false when the button is hidden, so show_today_button false with select_today true
            // gives false.
            boolean showTodayBtn = param.optBoolean(KEY_SHOW_TODAY_BUTTON, true);
            boolean selectToday = param.optBoolean(KEY_SELECT_TODAY, true);
            Logger.d(TAG, "decorateBuilder 初始化今天按钮：showTodayBtn =" + showTodayBtn + ",selectToday =" + selectToday);

            selectToday = showTodayBtn ? selectToday : false;
            builder.setShowTodayIcon(showTodayBtn);
            builder.setSelectToday(selectToday);
        }

        // Reached in both modes. In range mode the model holds only the range select model, with
        // no disabled or selected days.
        builder.setCalendarModel(calendarModel);
        builder.setDisplayType(showType, isRangeDate);

        return builder;
    }
}
