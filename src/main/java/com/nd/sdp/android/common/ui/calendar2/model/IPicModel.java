package com.nd.sdp.android.common.ui.calendar2.model;

import android.graphics.Bitmap;

import java.util.Calendar;

/**
 * 日历图片配置接口定义
 */
public interface IPicModel {

    /**
     * 增加一个24Dp的日历背景图片
     *
     * @param calendar   需要添加的日历
     * @param piResource 图片资源id
     */
    ICalendarModel add24DpPic(Calendar calendar, int piResource);

    /**
     * 增加一个24Dp的日历背景图片
     *
     * @param calendar 需要添加的日历
     * @param bitmap   图片
     */
    ICalendarModel add24DpPic(Calendar calendar, Bitmap bitmap);

    /**
     * 增加一个40Dp的日历背景图片
     *
     * @param calendar   需要添加的日历
     * @param piResource 图片资源id
     */
    ICalendarModel add40DpPic(Calendar calendar, int piResource);

    /**
     * 增加一个40Dp的日历背景图片
     *
     * @param calendar 需要添加的日历
     * @param bitmap   图片
     */
    ICalendarModel add40DpPic(Calendar calendar, Bitmap bitmap);

    /**
     * 获取某天的背景图片
     *
     * @param calendar 日历
     * @return 图片
     */
    PicDraw getPic(Calendar calendar);
}
