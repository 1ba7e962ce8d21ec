/*
 * Builds a new CalendarModel from the calendar options in the JSON and attaches it to the
 * TimePickerBuilder, covering today marking, week and month start, range mode, disabled days,
 * ranges and months, preselected days and festivals. The model is attached even when no option key
 * is present. Only is_show_today_icon is set directly on the builder.
 */
package com.nd.sdp.android.rncommon.module.TimePicker.subtype;

import android.content.Context;
import android.util.Pair;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DateBuilder extends AbstractBuilder {
    private static final String IS_SHOW_TODAY = "is_show_today";
    private static final String IS_SHOW_TODAY_ICON = "is_show_today_icon";
    private static final String START_OF_WEEK = "start_of_week";
    private static final String BEGINNING_OF_MONTH = "beginning_of_month";
    private static final String IS_RANGE = "is_range";
    private static final String ALLOW_CROSS_INVALID_AREA = "allow_cross_invalid_area";
    private static final String INVALID_DATE_LIST = "invalid_date_list";
    private static final String INVALID_DATE_RANGE_LIST = "invalid_date_range_list";
    private static final String INVALID_MONTH_LIST = "invalid_month_list";
    private static final String SELECTED_DAY_LIST = "selected_day_list";
    private static final String IS_SHOW_FESTIVAL = "is_show_festival";

    public DateBuilder(Context context) {
        super(context);
    }

    @Override
    public TimePickerBuilder decorateBuilder(TimePickerBuilder target, JSONObject jsonObject) {
        super.decorateBuilder(target, jsonObject);
        // Each call creates a new model, and setCalendarModel below puts it in place of whatever
        // model the builder held before.
        CalendarModel model = new CalendarModel(getContext());
        if (jsonObject.has(IS_SHOW_TODAY)) {
            model.setShowToday(jsonObject.optBoolean(IS_SHOW_TODAY));
        }

        if (jsonObject.has(IS_SHOW_TODAY_ICON)) {
            target.setShowTodayIcon(jsonObject.optBoolean(IS_SHOW_TODAY_ICON));
        }

        // The int is passed as given, and a non-numeric value becomes 0.
        if (jsonObject.has(START_OF_WEEK)) {
            model.setWeekDayStart(jsonObject.optInt(START_OF_WEEK));
        }

        if (jsonObject.has(IS_RANGE)) {
            model.setRangeMode(jsonObject.optBoolean(IS_RANGE));
        }

        // Each timestamp is one disabled point, and a non-numeric entry becomes epoch 0.
        if (jsonObject.has(INVALID_DATE_LIST)) {
            JSONArray jsonArray = jsonObject.optJSONArray(INVALID_DATE_LIST);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Calendar invalid = Calendar.getInstance();
                    invalid.setTimeInMillis(jsonArray.optLong(i));
                    model.addDisablePoint(invalid);
                }
            }
        }

        // Uses the same [[start, end], ...] format as readPairFromJSON, and entries that are not
        // two-element arrays are skipped.
        if (jsonObject.has(INVALID_DATE_RANGE_LIST)) {
            JSONArray jsonArray = jsonObject.optJSONArray(INVALID_DATE_RANGE_LIST);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Pair<Calendar, Calendar> pair = readPairFromJSON(jsonArray.optJSONArray(i));
                    if (pair != null) {
                        model.addDisableRange(pair.first, pair.second);
                    }
                }
            }
        }

        if (jsonObject.has(INVALID_MONTH_LIST)) {
            JSONArray jsonArray = jsonObject.optJSONArray(INVALID_MONTH_LIST);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Calendar invalid = Calendar.getInstance();
                    invalid.setTimeInMillis(jsonArray.optLong(i));
                    // Only the year and month of each timestamp are used, in the default time
                    // zone. Calendar.MONTH is zero-based, so a timestamp in March passes month 2.
                    model.addDisableMonth(invalid.get(Calendar.YEAR), invalid.get(Calendar.MONTH));
                }
            }
        }

        if (jsonObject.has(SELECTED_DAY_LIST)) {
            JSONArray jsonArray = jsonObject.optJSONArray(SELECTED_DAY_LIST);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(jsonArray.optLong(i));
                    // Preselected days take one timestamp each, and a non-numeric entry becomes
                    // epoch 0.
                    model.addSelect(calendar);
                }
            }
        }

        if (jsonObject.has(BEGINNING_OF_MONTH)) {
            model.setMonthDayStart(jsonObject.optInt(BEGINNING_OF_MONTH));
        }

        if (jsonObject.has(IS_SHOW_FESTIVAL)) {
            model.getFestival().setShowFestival(jsonObject.optBoolean(IS_SHOW_FESTIVAL));
        }

        if (jsonObject.has(ALLOW_CROSS_INVALID_AREA)) {
            model.setAllowCrossDisable(jsonObject.optBoolean(ALLOW_CROSS_INVALID_AREA));
        }
        // The model is attached only after all the options above have been applied to it.
        target.setCalendarModel(model);
        return target;
    }
}
