package com.nd.sdp.android.common.ui.calendar2.model;

import android.graphics.Bitmap;

import com.nd.sdp.android.common.ui.calendar2.base.IModel;
import java.util.Calendar;
import java.util.List;

/**
 * 日历的数据与样式：今天、选中、禁用范围、颜色、节日、图片与文字标记等
 */
public interface ICalendarModel extends IQueryModel, IBaseModel, IModel {

    IFestivalModel getFestival();

    ICalendarModel setFestival(IFestivalModel festivalModel);

    ICalendarModel setToday(Calendar today);

    Calendar getToday();

    boolean isChangeToday();

    ICalendarModel setTodayChange(boolean changeToday);

    ICalendarModel setShowToday(boolean show);

    boolean isShowToday();

    ICalendarModel setWeekDayStart(int day);

    int getWeekDayStart();

    List<String> getWeekDayTexts();

    ICalendarModel setWeekDayTexts(List<String> weekTexts);

    ICalendarModel removeDot(Calendar day);

    ICalendarModel addDot(Calendar day);

    ICalendarModel addDot(Calendar day, int color);

    int getDotColor(Calendar day);

    SelectModel selectModel();

    ICalendarModel setSelectModel(SelectModel model);

    ICalendarModel addDisablePoint(Calendar day);

    ICalendarModel addDisableRange(Calendar from, Calendar to);

    ICalendarModel addDisableRangeBefore(Calendar beforeDay);

    ICalendarModel addDisableRangeAfter(Calendar afterDay);

    ICalendarModel clearDisable();

    ICalendarModel addDisableMonth(int year, int month);

    boolean isMonthDisable(int year, int month);

    List<Integer> getDisableMonthList();

    Calendar getDayAfterDisableRange();

    boolean isInDisableRange(Calendar day);

    boolean isInSelectRange(Calendar day);

    boolean isInSortingSelectHead(Calendar day);

    boolean isInSortingSelectTail(Calendar day);

    boolean isInUnsortingSelectHead(Calendar day);

    boolean isInUnsortingSelectTail(Calendar day);

    boolean isSelectFinished();

    ICalendarModel addSelect(Calendar day);

    ICalendarModel addSelect(Calendar day, boolean detectMultiClear);

    ICalendarModel addSelectList(List<Calendar> days);

    ICalendarModel removeSelect(Calendar day);

    ICalendarModel clearSelect();

    DisableResult calculateDisableDateInMonth(Calendar from, Calendar to);

    SelectResult calculateSelectDateInMonth(Calendar from, Calendar to);

    List<Calendar> getSortingSelectResult();

    ICalendarModel addText(Calendar day, String text);

    ICalendarModel addText(Calendar day, String text, int color);

    ICalendarModel removeText(Calendar day);

    ICalendarModel add40DpPic(Calendar day, int drawableId);

    ICalendarModel add40DpPic(Calendar day, Bitmap bitmap40Dp);

    ICalendarModel add24DpPic(Calendar day, int drawableId);

    ICalendarModel add24DpPic(Calendar day, Bitmap bitmap24Dp);

    PicDraw getPic(Calendar day);

    TextDraw getText(Calendar day);

    int getMonthDayStart();

    ICalendarModel setMonthDayStart(int day);

    boolean isAllowCrossDisable();

    ICalendarModel setAllowCrossDisable(boolean allowCrossDisable);

    boolean isCalendarCrossDisable(Calendar day);

    int getHighlightColor();

    ICalendarModel setHighlightColor(int color);

    ICalendarModel setSelectBgColor(int color);

    ICalendarModel setDisableBgColor(int color);

    int getSelectBgColor();

    int getDisableBgColor();

    ICalendarModel setDisableColor(int color);

    int getDisableColor();

    ICalendarModel setSelectEndColor(int resId);

    int getSelectEndColor();

    int getLunarGrayColor();

    ICalendarModel setLunarGrayColor(int color);

    int getNumberColor();

    ICalendarModel setNumberColor(int color);

    int getSelectNumColor();

    ICalendarModel setSelectNumColor(int selectNumColor);

    int getBackgroundColor();

    ICalendarModel setBackgroundColor(int color);

    int getWeekBarColor();

    ICalendarModel setWeekBarColor(int mWeekBarColor);

    /** @deprecated use the selection mode instead */
    @Deprecated
    boolean isRangeMode();

    /** @deprecated use the selection mode instead */
    @Deprecated
    ICalendarModel setRangeMode(boolean rangeMode);
}
