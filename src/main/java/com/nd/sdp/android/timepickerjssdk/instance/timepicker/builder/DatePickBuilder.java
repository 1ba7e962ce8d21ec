/*
 * Turns a JSON parameter object into a configured TimePickerBuilder for picking one day or a day
 * range. decorateBuilder fills a CalendarModel in this order: it sets single or range selection,
 * adds forbidden day ranges, works out the allowed month bounds, then adds default selections that
 * pass those checks. The model, month bounds, display type and today-button flags are then applied
 * to the builder, which the caller receives. Each call creates fresh objects, and only mContext is
 * shared between calls.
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
 * 日期选择Builder
 * （单日，日期范围）
 */

public class DatePickBuilder extends CommonBuilder {

    private static final String TAG = DatePickBuilder.class.getName();

    /**
     * JSON keys read from param. minimum_date and maximum_date are parsed as year-month, the
     * default dates with the caller's format, and the bounds of each forbid_date entry with the
     * year-month-day format.
     */
    private static final String KEY_MIN_DATE = "minimum_date";
    private static final String KEY_MAX_DATE = "maximum_date";
    private static final String KEY_DEF_START_DATE = "default_start_date";
    private static final String KEY_DEF_END_DATE = "default_end_date";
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

    public DatePickBuilder(Context context) {
        super(context);
    }

    @Override
    public TimePickerBuilder decorateBuilder(PICKER_TYPE type, TIME_FORMAT format, JSONObject param) {
        TimePickerBuilder builder = new TimePickerBuilder(mContext);

        // 禁用日期及默认选中
        CalendarModel calendarModel = new CalendarModel(mContext);

        // 构建calendar模型，范围 ？ or 单独?
        boolean isRangeDate = PICKER_TYPE.DATE_RANGE.equal(type);
        // The display type depends on both the format and the mode, and it is applied to the
        // builder only near the end.
        DisplayType showType = Utils.getDisplayType(format, isRangeDate);
        calendarModel.setSelectModel(isRangeDate ? SelectModel.RANGE_MODEL : SelectModel.SINGLE_MODEL);

        // 禁用日期添加
        JSONArray arrForbidObj = param.optJSONArray(KEY_FORBID_DATES);
        // optJSONArray yields null when forbid_date is missing or is not an array, and then no day
        // is disabled.
        if (arrForbidObj != null) {
            for (int k = 0; k < arrForbidObj.length(); k++) {
                try {
                    Object obj = arrForbidObj.get(k);
                    // Array elements that are not JSON objects are ignored without notice.
                    if (obj instanceof JSONObject) {

                        String timeStart = ((JSONObject) obj).optString(KEY_FORBID_START_DATE);
                        String timeEnd = ((JSONObject) obj).optString(KEY_FORBID_END_DATE);
                        // An entry is skipped when either bound is missing or blank.
                        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
                            continue;
                        }
                        Calendar calStart = Utils.getCalendar(timeStart, TIME_FORMAT.YEAR_MONTH_DAY.toString());
                        Calendar calEnd = Utils.getCalendar(timeEnd, TIME_FORMAT.YEAR_MONTH_DAY.toString());
                        // An entry is also skipped when either bound fails to parse or its start
                        // falls after its end. Equal bounds disable a single day.
                        if (calStart == null || calEnd == null || calStart.after(calEnd)) {
                            continue;
                        }
                        calendarModel.addDisableRange(calStart, calEnd);
                    }
                } catch (JSONException e1) {
                    // The exception is caught per element, so one bad entry does not stop the loop
                    // over the rest.
                    e1.printStackTrace();
                }
            }
        }

        // 日期可选范围
        Calendar minDate = null, maxDate = null;
        // optString returns an empty string for an absent key, and the isEmpty checks below treat
        // that as not set.
        String timeMin = param.optString(KEY_MIN_DATE);
        String timeMax = param.optString(KEY_MAX_DATE);

        Calendar startDate = null, endDate = null;
        if (!TextUtils.isEmpty(timeMin)) {
            // Bounds are read at month precision. startDate and endDate then widen them to whole
            // months.
            minDate = Utils.getCalendar(timeMin, "yyyy-MM");
        }
        if (!TextUtils.isEmpty(timeMax)) {
            maxDate = Utils.getCalendar(timeMax, "yyyy-MM");
        }
        // If both bounds parse but min is after max, both are dropped, so neither the picker nor
        // the default checks apply any bound. Otherwise startDate moves to day 1 of the min month
        // and endDate to the last day of the max month: a max in a non-leap February gives day 28,
        // and one in April gives day 30.
        if (minDate != null && maxDate != null) {
            if (minDate.after(maxDate)) {
                minDate = null;
                maxDate = null;
            } else {
                // Fresh Calendars are copied from the parsed bounds, so minDate and maxDate keep
                // their parsed values for setRangeYearMonth.
                startDate = Calendar.getInstance();
                endDate = Calendar.getInstance();
                startDate.setTimeInMillis(minDate.getTimeInMillis());
                endDate.setTimeInMillis(maxDate.getTimeInMillis());
                startDate.set(Calendar.DATE, 1);
                endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        } else if (minDate != null) {
            // When only one bound is given, only that side is widened and the other side stays
            // open (null).
            startDate = Calendar.getInstance();
            startDate.setTimeInMillis(minDate.getTimeInMillis());
            startDate.set(Calendar.DATE, 1);
        } else if (maxDate != null) {
            endDate = Calendar.getInstance();
            endDate.setTimeInMillis(maxDate.getTimeInMillis());
            endDate.set(Calendar.DATE, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        if (isRangeDate) {
            //起止日期
            String startStr = param.optString(KEY_DEF_START_DATE);
            String endStr = param.optString(KEY_DEF_END_DATE);

            Calendar start = null, end = null;
            if (!TextUtils.isEmpty(startStr)) {
                start = Utils.getCalendar(startStr, format.toString());
            }
            if (!TextUtils.isEmpty(endStr)) {
                end = Utils.getCalendar(endStr, format.toString());
            }

            if (start == null) {
                start = Calendar.getInstance();
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
            }
            if (end == null) {
                end = Calendar.getInstance();
                end.set(Calendar.HOUR_OF_DAY, 0);
                end.set(Calendar.MINUTE, 0);
                end.set(Calendar.SECOND, 0);
                end.set(Calendar.MILLISECOND, 0);
            }

            // The two defaults are kept or dropped together. They are dropped when start is after
            // end, when either end lies in a forbidden range, when start is before the first
            // allowed day, or when end is after the last allowed day.
            if (start.after(end) || calendarModel.isInDisableRange(start) || calendarModel.isInDisableRange(end)
                    || (minDate != null && startDate != null && start.before(startDate))
                    || (maxDate != null && endDate != null && end.after(endDate))) {
                //不合法的情况(结束时间早于开始时间 或 结束时间不在可选范围内) 则不展示任何默认值
            } else {
                calendarModel.addSelect(start);
                calendarModel.addSelect(end);
            }
        } else {
            // 默认选中－－开始
            String defDate = param.optString(KEY_DEF_START_DATE);

            Calendar calendar = null;
            if (!TextUtils.isEmpty(defDate)) {
                // Single mode reads only default_start_date. If it is absent or fails to parse,
                // today at midnight is used instead.
                calendar = Utils.getCalendar(defDate, format.toString());
            }
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            }

            // The single default is checked only against the widened month bounds, and forbidden
            // ranges are not consulted. A default outside the bounds is simply not preselected.
            if ((minDate != null && startDate != null && calendar.before(startDate))
                    || (maxDate != null && endDate != null && calendar.after(endDate))) {
            } else {
                calendarModel.addSelect(calendar);
            }
        }
        builder.setCalendarModel(calendarModel);

        // 可选日期范围
        if (minDate != null || maxDate != null) {
            // The raw parsed minDate and maxDate are passed here, not the widened startDate and
            // endDate, and either may be null when only one bound was given.
            builder.setRangeYearMonth(minDate, maxDate);
        }
        builder.setDisplayType(showType, isRangeDate);

        // Both flags default to true when their keys are absent.
        boolean showTodayBtn = param.optBoolean(KEY_SHOW_TODAY_BUTTON, true);
        boolean selectToday = param.optBoolean(KEY_SELECT_TODAY, true);
        Logger.d(TAG, "decorateBuilder 初始化今天按钮：showTodayBtn =" + showTodayBtn + ",selectToday =" + selectToday);

        // 范围选择时不选中今天
        selectToday = (showTodayBtn && !isRangeDate) ? selectToday : false;
        // The line above forces selectToday to false in range mode or when the button is hidden.
        // For example, show_today_button false with select_today true gives false, and only single
        // mode with the button shown keeps the given value.
        builder.setShowTodayIcon(showTodayBtn);
        builder.setSelectToday(selectToday);

        return builder;
    }
}
