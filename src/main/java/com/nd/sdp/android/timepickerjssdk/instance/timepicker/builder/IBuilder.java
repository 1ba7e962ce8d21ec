package com.nd.sdp.android.timepickerjssdk.instance.timepicker.builder;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.PICKER_TYPE;
import com.nd.sdp.android.timepickerjssdk.instance.timepicker.enums.TIME_FORMAT;

import org.json.JSONObject;

/**
 * Builds the time picker for one picker type from the JS parameters.
 */
public interface IBuilder {

    TimePickerBuilder decorateBuilder(PICKER_TYPE type, TIME_FORMAT format, JSONObject param);
}
