package com.nd.sdp.android.common.ui.timepicker.view;

import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

/**
 * 时间选择视图
 */
public interface IWheelView {

    TimePickerResult getDateResult();
}
