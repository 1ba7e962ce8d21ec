package com.nd.sdp.android.rncommon.module.TimePicker.subtype;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;

import org.json.JSONObject;

/**
 * Sets the options one kind of picker reads from the JS parameters on a TimePickerBuilder.
 */
public interface IBuilder {

    TimePickerBuilder decorateBuilder(TimePickerBuilder target, JSONObject jsonObject);
}
