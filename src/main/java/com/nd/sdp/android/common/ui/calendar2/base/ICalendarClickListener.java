package com.nd.sdp.android.common.ui.calendar2.base;

import android.view.View;

import java.util.Calendar;
import java.util.List;

/**
 * 点击某天的回调
 */
public interface ICalendarClickListener {

    /**
     * @param view         被点击的日历视图
     * @param calendar     被点击的日期
     * @param isFinished   选择是否已完成（单选时点一次即完成，范围选择时点两次）
     * @param selectedList 已选中的日期，按时间排序
     */
    void onCalendarClick(View view, Calendar calendar, boolean isFinished, List<Calendar> selectedList);
}
