package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.graphics.Canvas;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;

/**
 * 日历格子的一层绘制，视图按列表顺序依次调用
 */
public interface IDrawStrategy {

    /**
     * @param container     日历视图
     * @param cell          当前格子
     * @param calendarModel 日历数据
     * @param queryModel    当前渲染范围内的查询
     */
    void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel);
}
