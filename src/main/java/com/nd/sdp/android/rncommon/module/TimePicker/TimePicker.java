/*
 * Exposes a date and time picker to a JavaScript bridge. initialize reads a JSON config, maps its
 * display_type string to a DisplayType and runs the matching decorators over a TimePickerBuilder
 * kept in mBuilder. show attaches listeners that report a selection or a cancel back through the
 * calling context. It then posts to the main thread to build the picker view once and display it,
 * and isShowing reads that view's state. initialize must run before show, and mBuilder and
 * mPickerView are the state shared between the calls.
 */
package com.nd.sdp.android.rncommon.module.TimePicker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.rncommon.module.TimePicker.subtype.DateAndTimeBuilder;
import com.nd.sdp.android.rncommon.module.TimePicker.subtype.DateBuilder;
import com.nd.sdp.android.rncommon.module.TimePicker.subtype.TimeBuilder;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsClass;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@JsClass(name = "TimePicker")
public class TimePicker implements IJsInstance {
    private static final String DISPLAY_TYPE = "display_type";
    private static final String DISPLAY_WITH_RANGE = "display_with_range";
    private static final String CALENDAR_YEAR_MONTH_DAY = "calendar_year_month_day";
    private static final String CALENDAR_YEAR_MONTH_DAY_HOUR_MINUTE = "calendar_year_month_day_hour_minute";
    private static final String CALENDAR_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND = "calendar_year_month_day_hour_minute_second";
    private static final String TIME_YEAR_MONTH = "time_year_month";
    private static final String TIME_MONTH_DAY = "time_month_day";
    private static final String TIME_YEAR = "time_year";
    private static final String TIME_HOUR_MINUTE = "time_hour_minute";
    private static final String TIME_HOUR_MINUTE_SECOND = "time_hour_minute_second";
    private static final String TIME_MINUTE_SECOND = "time_minute_second";
    private static final String TIME_YEAR_MONTH_DAY = "time_year_month_day";

    /**
     * Holds the ten accepted display_type strings, and any other value makes initialize fail. Each
     * DisplayType here falls into exactly one of the groups tested by isCalendar, isTimePicker and
     * isCalendarWithTimePicker, so every accepted type gets decorated.
     */
    private static final Map<String, DisplayType> STRING_WITH_DISPLAY = new HashMap<String, DisplayType>() {
        {
            put(CALENDAR_YEAR_MONTH_DAY, DisplayType.YEAR_MONTH_DAY);
            put(CALENDAR_YEAR_MONTH_DAY_HOUR_MINUTE, DisplayType.YEAR_MONTH_DAY_HOUR_MIN);
            put(CALENDAR_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, DisplayType.YEAR_MONTH_DAY_HOUR_MIN_SECOND);
            put(TIME_YEAR, DisplayType.YEAR);
            put(TIME_YEAR_MONTH, DisplayType.YEAR_MONTH);
            put(TIME_MONTH_DAY, DisplayType.MONTH_DAY);
            put(TIME_HOUR_MINUTE, DisplayType.HOURS_MINS);
            put(TIME_HOUR_MINUTE_SECOND, DisplayType.HOURS_MINS_SECOND);
            put(TIME_MINUTE_SECOND, DisplayType.MINS_SECOND);
            put(TIME_YEAR_MONTH_DAY, DisplayType.YEAR_MONTH_DAY_OF_TIME);
        }
    };

    /**
     * Construction parameters are ignored, and all configuration arrives through initialize.
     */
    @Override
    public void setConstructParam(JSONObject jsonObject) {
    }

    /**
     * Assigns a fresh builder on every call, so a second call starts from the builder's defaults
     * instead of adding to earlier settings.
     */
    @JsMethod(sync = true)
    public void initialize(INativeContext context, JSONObject data) {
        mBuilder = new TimePickerBuilder(context.getContext());

        // A missing key and an unknown value fail with different messages, and both return before
        // any decorator runs.
        if (!data.has(DISPLAY_TYPE)) {
            context.fail("TimePicker should define the kind of display type");
            return;
        }

        // optString turns a non-string value into its text form, for example 5 becomes "5". No key
        // matches that text, so the lookup gives null.
        DisplayType displayType = STRING_WITH_DISPLAY.get(data.optString(DISPLAY_TYPE));
        if (displayType == null) {
            context.fail("TimePicker does not support this display type");
            return;
        }
        // display_with_range is passed only when present, so the builder's own default applies
        // otherwise.
        if (data.has(DISPLAY_WITH_RANGE)) {
            mBuilder.setDisplayType(displayType, data.optBoolean(DISPLAY_WITH_RANGE));
        } else {
            mBuilder.setDisplayType(displayType);
        }

        // For example, "time_hour_minute" maps to HOURS_MINS, which isTimePicker accepts, so
        // TimeBuilder and then DateAndTimeBuilder decorate the same builder from the same JSON.
        // Calendar types get DateBuilder, and calendar-plus-clock types get DateBuilder then
        // DateAndTimeBuilder.
        if (isCalendar(displayType)) {
            mBuilder = new DateBuilder(context.getContext()).decorateBuilder(mBuilder, data);
        } else if (isTimePicker(displayType)) {
            mBuilder = new TimeBuilder(context.getContext()).decorateBuilder(mBuilder, data);
            mBuilder = new DateAndTimeBuilder(context.getContext()).decorateBuilder(mBuilder, data);
        } else if (isCalendarWithTimePicker(displayType)) {
            mBuilder = new DateBuilder(context.getContext()).decorateBuilder(mBuilder, data);
            mBuilder = new DateAndTimeBuilder(context.getContext()).decorateBuilder(mBuilder, data);
        }
        Logger.d(TimePicker.class, "create a TimePicker: " + displayType.name());
    }

    private boolean isCalendar(DisplayType displayType) {
        return displayType == DisplayType.YEAR_MONTH_DAY;
    }

    private boolean isTimePicker(DisplayType displayType) {
        return displayType == DisplayType.YEAR_MONTH ||
                displayType == DisplayType.MONTH_DAY || displayType == DisplayType.YEAR ||
                displayType == DisplayType.HOURS_MINS || displayType == DisplayType.HOURS_MINS_SECOND ||
                displayType == DisplayType.MINS_SECOND || displayType == DisplayType.YEAR_MONTH_DAY_OF_TIME;
    }


    /**
     * These are the only types that get both a calendar model and the wheel options.
     */
    private boolean isCalendarWithTimePicker(DisplayType displayType) {
        return displayType == DisplayType.YEAR_MONTH_DAY_HOUR_MIN ||
                displayType == DisplayType.YEAR_MONTH_DAY_HOUR_MIN_SECOND;
    }

    /**
     * Runs asynchronously and throws if initialize has never run. The result arrives later through
     * nativeContext.success, with a type of "selected" or "cancel".
     */
    @JsMethod(sync = false)
    public void show(final INativeContext nativeContext, JSONObject data) {
        if (mBuilder == null) {
            throw new IllegalStateException("Should Call show() after initialize()");
        }

        // The selection result has the shape {type: "selected", data: {startTime, endTime,
        // display}}, with times in epoch milliseconds. endTime appears only when the picker
        // reports one, and display only when its text is non-empty.
        mBuilder.setOnSelectResultListener(new OnSelectResultListener() {
            @Override
            public void onSelectResultTime(Calendar startTime, Calendar endTime, String strTime) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", "selected");
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("startTime", startTime.getTimeInMillis());
                    if (endTime != null) {
                        dataObject.put("endTime", endTime.getTimeInMillis());
                    }
                    if (!TextUtils.isEmpty(strTime)) {
                        dataObject.put("display", strTime);
                    }
                    object.put("data", dataObject);
                    nativeContext.success(object);
                } catch (JSONException e) {
                    // If building the JSON fails, the caller receives no result for this
                    // selection.
                    return;
                }
            }
        });

        mBuilder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", "cancel");
                    // A cancel is reported through success as well, so callers tell the two
                    // outcomes apart by the type field.
                    nativeContext.success(object);
                } catch (JSONException e) {
                    return;
                }
            }
        });

        // Building and showing the view are posted to the main looper, where Android view work has
        // to run.
        Looper mainLooper = nativeContext.getContext().getMainLooper();
        Handler handler = new Handler(mainLooper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view is built on the first show and reused by later calls.
                if (mPickerView == null) {
                    mPickerView = mBuilder.build();
                }
                mPickerView.show();
            }
        });
    }

    /**
     * Returns false until the posted work from the first show has built the view, even right after
     * show returns.
     */
    @JsMethod(sync = true)
    public boolean isShowing(INativeContext nativeContext, JSONObject data) {
        return mPickerView != null ? mPickerView.isShowing() : false;
    }

    /**
     * Set by initialize and read by show. mPickerView is created lazily on the main thread.
     */
    private TimePickerBuilder mBuilder;
    private BasePickerView mPickerView;
}
