/*
 * Decorator for the time-wheel display types. It only checks its arguments through AbstractBuilder
 * and returns the builder unchanged.
 */
package com.nd.sdp.android.rncommon.module.TimePicker.subtype;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;

import org.json.JSONObject;

public class TimeBuilder extends AbstractBuilder {
    public TimeBuilder(Context context) {
        super(context);
    }

    @Override
    public TimePickerBuilder decorateBuilder(TimePickerBuilder target, JSONObject jsonObject) {
        super.decorateBuilder(target, jsonObject);
        return target;
    }
}
