package com.nd.sdp.android.common.ui.calendar2.base;

import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * 选择完成的回调
 */
public interface ICalendarResultListener {

    /**
     * @param result 选中的日期，按时间排序
     */
    void onCalendarResult(View view, List<Calendar> result);
}
