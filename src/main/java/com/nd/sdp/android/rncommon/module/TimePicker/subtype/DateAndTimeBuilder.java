/*
 * Copies the wheel-picker options from the JSON into the TimePickerBuilder: sizes and colors,
 * looping, per-unit step sizes, disabled ranges and days, the initial time and the valid range.
 * Each option is applied only when its key is present. A present key with a value of the wrong
 * type falls back to the optInt, optLong or optBoolean default of 0 or false instead of failing.
 * All times are epoch milliseconds.
 */
package com.nd.sdp.android.rncommon.module.TimePicker.subtype;

import android.content.Context;
import android.util.Pair;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DateAndTimeBuilder extends AbstractBuilder {
    private static final String VISIBLE_NUMBER = "visible_number";
    private static final String TIMER_TEXT_NORMAL_FONT_SIZE = "timer_text_normal_font_size";
    private static final String TIMER_TEXT_SELECTED_FONT_SIZE = "timer_text_selected_font_size";
    private static final String TIMER_TEXT_SELECTED_FONT_COLOR = "timer_text_selected_font_color";
    private static final String TIMER_TEXT_DISABLE_COLOR = "timer_text_disable_color";
    private static final String TIMER_LABEL_FONT_SIZE = "timer_label_font_size";
    private static final String TIMER_LABEL_FONT_COLOR = "timer_label_font_color";
    private static final String TIMER_DIVIDER_COLOR = "timer_divider_color";
    private static final String TIMER_CENTER_BACKGROUND_COLOR = "timer_center_background_color";
    private static final String TIMER_IS_LOOPED = "timer_is_looped";
    private static final String TIMER_YEAR_STEP = "timer_year_step";
    private static final String TIMER_MONTH_STEP = "timer_month_step";
    private static final String TIMER_DAY_STEP = "timer_day_step";
    private static final String TIMER_HOUR_STEP = "timer_hour_step";
    private static final String TIMER_MINUTE_STEP = "timer_minute_step";
    private static final String TIMER_SECOND_STEP = "timer_second_step";
    private static final String TIMER_VALID_DAY_RANGE = "timer_valid_day_range";
    private static final String TIMER_INVALID_DAY_RANGE = "timer_invalid_day_range";
    private static final String TIMER_INVALID_DAY_LIST = "timer_invalid_day_list";
    private static final String TIMER_INITIAL_TIME = "timer_initial_time";

    public DateAndTimeBuilder(Context context) {
        super(context);
    }


    @Override
    public TimePickerBuilder decorateBuilder(TimePickerBuilder target, JSONObject jsonObject) {
        super.decorateBuilder(target, jsonObject);


        // A value that is present but non-numeric is applied as 0, here and in each int option
        // below.
        if (jsonObject.has(VISIBLE_NUMBER)) {
            target.setVisibleSize(jsonObject.optInt(VISIBLE_NUMBER));
        }

        if (jsonObject.has(TIMER_TEXT_NORMAL_FONT_SIZE)) {
            target.setNormalSize(jsonObject.optInt(TIMER_TEXT_NORMAL_FONT_SIZE));
        }

        if (jsonObject.has(TIMER_TEXT_SELECTED_FONT_SIZE)) {
            target.setSelectSize(jsonObject.optInt(TIMER_TEXT_SELECTED_FONT_SIZE));
        }

        if (jsonObject.has(TIMER_TEXT_SELECTED_FONT_COLOR)) {
            target.setTextSelectColor(jsonObject.optInt(TIMER_TEXT_SELECTED_FONT_COLOR));
        }

        if (jsonObject.has(TIMER_TEXT_DISABLE_COLOR)) {
            target.setTextDisableColor(jsonObject.optInt(TIMER_TEXT_DISABLE_COLOR));
        }

        if (jsonObject.has(TIMER_LABEL_FONT_SIZE)) {
            target.setLableSize(jsonObject.optInt(TIMER_LABEL_FONT_SIZE));
        }

        if (jsonObject.has(TIMER_LABEL_FONT_COLOR)) {
            target.setLableColor(jsonObject.optInt(TIMER_LABEL_FONT_COLOR));
        }

        if (jsonObject.has(TIMER_DIVIDER_COLOR)) {
            target.setDividerColor(jsonObject.optInt(TIMER_DIVIDER_COLOR));
        }

        if (jsonObject.has(TIMER_CENTER_BACKGROUND_COLOR)) {
            target.setCenterColor(jsonObject.optInt(TIMER_CENTER_BACKGROUND_COLOR));
        }

        if (jsonObject.has(TIMER_IS_LOOPED)) {
            // optBoolean also accepts the strings "true" and "false", and any other value gives
            // false.
            target.setLoop(jsonObject.optBoolean(TIMER_IS_LOOPED));
        }

        // Each time unit has its own step key and its own setter, and each is applied
        // independently of the others.
        if (jsonObject.has(TIMER_YEAR_STEP)) {
            target.setYearStep(jsonObject.optInt(TIMER_YEAR_STEP));
        }

        if (jsonObject.has(TIMER_MONTH_STEP)) {
            target.setMonthStep(jsonObject.optInt(TIMER_MONTH_STEP));
        }

        if (jsonObject.has(TIMER_DAY_STEP)) {
            target.setDayStep(jsonObject.optInt(TIMER_DAY_STEP));
        }

        if (jsonObject.has(TIMER_HOUR_STEP)) {
            target.setHourStep(jsonObject.optInt(TIMER_HOUR_STEP));
        }

        if (jsonObject.has(TIMER_MINUTE_STEP)) {
            target.setMintueStep(jsonObject.optInt(TIMER_MINUTE_STEP));
        }

        if (jsonObject.has(TIMER_SECOND_STEP)) {
            target.setSecondStep(jsonObject.optInt(TIMER_SECOND_STEP));
        }

        // Expects an array of [start, end] pairs. For example, [[1000, 2000], [5000, 6000]] gives
        // the map 1000→2000 and 5000→6000. Entries that are not two-element arrays are skipped,
        // and a start equal to an earlier one replaces that entry. The map is set even when empty,
        // including when the value is not an array.
        if (jsonObject.has(TIMER_INVALID_DAY_RANGE)) {
            JSONArray jsonArray = jsonObject.optJSONArray(TIMER_INVALID_DAY_RANGE);
            Map<Calendar, Calendar> rangeMap = new HashMap<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Pair<Calendar, Calendar> pair = readPairFromJSON(jsonArray.optJSONArray(i));
                    if (pair != null) {
                        rangeMap.put(pair.first, pair.second);
                    }
                }
            }
            target.setDisableRangTime(rangeMap);
        }

        // Each entry is a single timestamp. A non-numeric entry becomes epoch 0 instead of being
        // skipped. The list is set even when empty.
        if (jsonObject.has(TIMER_INVALID_DAY_LIST)) {
            JSONArray jsonArray = jsonObject.optJSONArray(TIMER_INVALID_DAY_LIST);
            List<Calendar> calendarList = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(jsonArray.optLong(i));
                    calendarList.add(calendar);
                }
            }
            target.setDisableTime(calendarList);
        }

        // The initial time is set before the valid range, and both are read from the same JSON in
        // a single pass.
        if (jsonObject.has(TIMER_INITIAL_TIME)) {
            Calendar initialTime = Calendar.getInstance();
            initialTime.setTimeInMillis(jsonObject.optLong(TIMER_INITIAL_TIME));
            target.setStartTime(initialTime);
        }

        // Takes a single [start, end] pair. Unlike the invalid-day options, nothing is set unless
        // the value is an array of exactly two entries.
        if (jsonObject.has(TIMER_VALID_DAY_RANGE)) {
            JSONArray jsonArray = jsonObject.optJSONArray(TIMER_VALID_DAY_RANGE);
            if (jsonArray != null) {
                Pair<Calendar, Calendar> pairRang = readPairFromJSON(jsonArray);
                if (pairRang != null) {
                    target.setRangeYearMonth(pairRang.first, pairRang.second);
                }
            }
        }

        return target;
    }
}
