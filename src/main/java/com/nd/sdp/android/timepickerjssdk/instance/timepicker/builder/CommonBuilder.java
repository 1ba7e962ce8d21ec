/*
 * Base IBuilder that keeps the Android Context in mContext for subclasses. Its own decorateBuilder
 * returns null, and the date, date-time and time builders override it to create and configure a
 * TimePickerBuilder from JSON parameters.
 */
package com.nd.sdp.android.timepickerjssdk.instance.timepicker.builder;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.PICKER_TYPE;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.TIME_FORMAT;

import org.json.JSONObject;

public class CommonBuilder implements IBuilder {

    protected Context mContext;

    public CommonBuilder(Context context) {
        mContext = context;
    }

    @Override
    public TimePickerBuilder decorateBuilder(PICKER_TYPE type, TIME_FORMAT format, JSONObject param) {
        return null;
    }
}
