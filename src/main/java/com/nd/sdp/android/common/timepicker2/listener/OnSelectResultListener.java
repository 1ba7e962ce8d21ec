package com.nd.sdp.android.common.timepicker2.listener;

import java.util.Calendar;

/**
 * The picked start and end time and their text (older form of OnResultListener).
 */
public interface OnSelectResultListener {

    void onSelectResultTime(Calendar startTime, Calendar endTime, String resultTime);
}
