package com.nd.sdp.android.common.ui.calendar2.base;

import android.graphics.Rect;
import java.util.Calendar;

/**
 * 日历中的一格：日期、点击区域、绘制区域
 */
public interface IDateCell {

    Calendar getCalendar();

    void setCalendar(Calendar calendar);

    Rect getClickSpace();

    void setClickSpace(Rect space);

    Rect getDrawSpace();

    void setDrawSpace(Rect space);
}
