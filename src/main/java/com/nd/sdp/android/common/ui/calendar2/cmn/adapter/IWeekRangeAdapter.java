package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import java.util.Calendar;

/**
 * 按周翻页的日历适配器
 */
public interface IWeekRangeAdapter {

    /**
     * @param centerWeek 中间一页所在的周
     * @param preCount   之前的周数
     * @param postCount  之后的周数
     */
    IWeekRangeAdapter setData(Calendar centerWeek, int preCount, int postCount);

    IWeekRangeAdapter scrollTo(Calendar date);

    IWeekRangeAdapter scrollTo(Calendar date, boolean select);
}
