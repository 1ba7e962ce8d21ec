package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.Calendar;

/**
 * 绘制时查询某天是否在禁用/选中范围内
 */
public interface IQueryModel {

    boolean isInDisableRange(Calendar calendar);

    boolean isInSelectRange(Calendar calendar);
}
