/*
 * Turns a JSON parameter object into a TimePickerBuilder for picking one time of day or a time
 * span. The display type is set first. Range mode then sets start and end only when start comes
 * earlier in the day than end, and single mode sets a start only when one parses. Duration display
 * is switched on at the end in both modes.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.builder;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.Utils;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.PICKER_TYPE;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.TIME_FORMAT;

import java.util.Calendar;

import org.json.JSONObject;

/**
 *  时间选择Builder
 *  （单个时间，时间段）
 */

public class TimePickBuilder extends CommonBuilder{

    /**
     * Both keys are parsed with the caller's full format. default_end_time is used only in range
     * mode.
     */
    private static final String KEY_DEF_START_TIME = "default_start_time";
    private static final String KEY_DEF_END_TIME = "default_end_time";
    public TimePickBuilder(Context context) {
        super(context);
    }

    @Override
    public TimePickerBuilder decorateBuilder(PICKER_TYPE type, TIME_FORMAT format, JSONObject param) {

        TimePickerBuilder builder = new TimePickerBuilder(mContext);
        // 构建时间选择模型，范围 ？ or 单独?
        boolean isRangeDate = PICKER_TYPE.TIME_RANGE.equal(type);
        DisplayType showType = Utils.getDisplayType(format, isRangeDate);
        builder.setDisplayType(showType, isRangeDate);

        // 时间设定
        if (isRangeDate) {
            String startStr = param.optString(KEY_DEF_START_TIME);
            String endStr = param.optString(KEY_DEF_END_TIME);

            Calendar start = null;
            Calendar end = null;
            if (!TextUtils.isEmpty(startStr)) {
                start = Utils.getCalendar(startStr, format.toString());
            }
            if (!TextUtils.isEmpty(endStr)) {
                end = Utils.getCalendar(endStr, format.toString());
            }
            if (start == null) {
                start = Calendar.getInstance();
                // A missing or unparseable value falls back to a calendar with year, month, day of
                // month, hour, minute and second all set to 0, so its time of day is midnight.
                start.set(0, 0, 0, 0, 0, 0);
            }
            if (end == null) {
                end = Calendar.getInstance();
                end.set(0, 0, 0, 0, 0, 0);
            }

            // 只比较时间部分
            start.set(0, 0, 0);
            // Start and end now share the same year, month and day, so before compares only the
            // time of day. A start of 18:00 against an end of 09:00, or two equal times, leaves
            // both unset on the builder.
            end.set(0, 0, 0);

            if (start.before(end)) {
                builder.setStartTime(start);
                builder.setEndTime(end);
            }
        } else {
            // 默认选中－－开始
            String defTimeStr = param.optString(KEY_DEF_START_TIME);

            Calendar def = null;
            if (!TextUtils.isEmpty(defTimeStr)) {
                def = Utils.getCalendar(defTimeStr, format.toString());
            }
            if (def != null) {
                // Single mode sets a start only when default_start_time parses. Otherwise the
                // builder is given no start time.
                builder.setStartTime(def);
            }
        }
        // Duration display is turned on in both modes.
        builder.setShowDuration(true);
        return builder;
    }
}
