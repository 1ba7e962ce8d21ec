package com.nd.sdp.android.common.timepicker2.listener;

import java.util.Calendar;
import java.util.List;

/**
 * The picked time(s): one Calendar, or start and end of a range, and their text.
 */
public interface OnResultListener {

    void onResultTime(List<Calendar> calendars, String resultText);
}
