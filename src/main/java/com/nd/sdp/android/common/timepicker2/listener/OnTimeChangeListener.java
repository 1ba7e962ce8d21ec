package com.nd.sdp.android.common.timepicker2.listener;

import com.nd.sdp.android.common.timepicker2.config.WheelType;

/**
 * The wheels of a time view moved: the shown time text, and each wheel that settled.
 */
public interface OnTimeChangeListener {

    void onSelectTime(String time);

    void onWheelScrollSelected(WheelType type, String value, boolean isLoop, boolean isUser);
}
