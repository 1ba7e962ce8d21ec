package com.nd.sdp.android.common.ui.timepicker;

import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

/**
 * 时间选择结果回调；取消时不带结果
 */
public interface OnResultListener {

    void onResult(TimePickerResult... timePickerResults);
}
