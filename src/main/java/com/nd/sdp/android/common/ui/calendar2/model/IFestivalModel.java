package com.nd.sdp.android.common.ui.calendar2.model;

import java.util.Calendar;

/**
 * 节日：农历与自定义节日的文字和颜色
 */
public interface IFestivalModel {

    IFestivalModel setShowFestival(boolean showFestival);

    boolean isShowFestival();

    IFestivalModel addFestival(Calendar calendar, String text);

    IFestivalModel addFestival(Calendar calendar, String text, int color);

    IFestivalModel removeFestival(Calendar calendar);

    String getFestivalText(Calendar calendar);

    int getFestivalColor(Calendar calendar);

    IFestivalModel setFestivalColor(int color);
}
