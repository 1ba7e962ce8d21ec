package com.nd.sdp.android.common.ui.calendar2.model;

import androidx.annotation.ColorInt;

import java.util.Calendar;
import java.util.List;

/**
 * 日期区间模型接口定义
 */
public interface IRangeModel extends IQueryModel {

    /**
     * 添加一个不可选日期（左闭右闭）
     *
     * @param calendar 具体日期
     */
    ICalendarModel addDisablePoint(Calendar calendar);

    /**
     * 是否是某区间内的日期
     *
     * @param pointDate  测试日期
     */
    boolean isCalendarCrossDisable(Calendar pointDate);

    /**
     * 添加一个不可选日期区间（左闭右开）
     *
     * @param from 开始日期
     * @param to   结束日期
     */
    ICalendarModel addDisableRange(Calendar from, Calendar to);

    /**
     * 添加一个不可选日期区间（右闭）
     *
     * @param to   结束日期
     */
    ICalendarModel addDisableRangeBefore(Calendar to);

    /**
     * 添加一个不可选日期区间（左闭）
     *
     * @param from 开始日期
     */
    ICalendarModel addDisableRangeAfter(Calendar from);

    /**
     * 禁用区间之后的日期（处理日期区间交叉）
     *
     * @return 禁用区间之后的日期
     */
    Calendar getDayAfterDisableRange();

    /**
     * 设置不可选择日的背景颜色
     *
     * @param color 背景色
     */
    ICalendarModel setDisableBgColor(@ColorInt int color);

    /**
     * 不可选日背景色
     *
     * @return 颜色
     */
    @ColorInt
    int getDisableBgColor();

    /**
     * 设置不可选择日的颜色
     *
     * @param color 颜色
     */
    ICalendarModel setDisableColor(@ColorInt int color);

    /**
     * 不可选日文字色
     *
     * @return 颜色
     */
    @ColorInt
    int getDisableColor();

    /**
     * 设置选择日间的背景色
     *
     * @param color 背景色
     */
    ICalendarModel setSelectBgColor(@ColorInt int color);

    /**
     * 选中日文字、背景色
     *
     * @return 颜色
     */
    @ColorInt
    int getSelectBgColor();

    /**
     * 设置选择日首尾的背景色
     *
     * @param color 背景色
     */
    ICalendarModel setSelectEndColor(@ColorInt int color);

    /**
     * 选中日结束背景色，头背景色为另一种颜色，未设置时为文字和头部背景色
     *
     * @return 颜色
     */
    @ColorInt
    int getSelectEndColor();

    /**
     * 增加一个已选择的日期
     *
     * @param calendar 日期
     */
    ICalendarModel addSelect(Calendar calendar);

    /**
     * 增加一个已选择的日期
     *
     * @param select        选中日期
     * @param canChangeHead 是否可改变头部选择日
     */
    ICalendarModel addSelect(Calendar select, boolean canChangeHead);

    /**
     * 直接设置一串选择，目前只支持多选模式
     *
     * @param select 所有选中日期
     */
    ICalendarModel addSelectList(List<Calendar> select);

    /**
     * 是否是头部选择日
     *
     * @param pointMills 测试日期
     */
    boolean isInSortingSelectHead(Calendar pointMills);

    /**
     * 是否是尾部选择日
     *
     * @param pointMills 测试日期
     */
    boolean isInSortingSelectTail(Calendar pointMills);

    /**
     * 是否是头部选择日
     *
     * @param pointMills 测试日期
     */
    boolean isInUnsortingSelectHead(Calendar pointMills);

    /**
     * 是否是尾部选择日
     *
     * @param pointMills 测试日期
     */
    boolean isInUnsortingSelectTail(Calendar pointMills);

    /**
     * 按时间排列后的选择日
     *
     * @return 选择日期
     */
    List<Calendar> getSortingSelectResult();

    /**
     * 清空选择日期
     */
    ICalendarModel clearSelect();

    /**
     * 去掉一个选中项
     */
    ICalendarModel removeSelect(Calendar c);

    /**
     * 清空禁用日期
     */
    ICalendarModel clearDisable();

    /**
     * 获取被禁止的月份
     */
    List<Integer> getDisableMonthList();

    /**
     * 是否是被禁止的月份
     *
     * @param year  年份
     * @param month 月份
     */
    boolean isMonthDisable(int year, int month);

    /**
     * 添加禁止选中的月份
     *
     * @param year  年份
     * @param month 月份
     */
    ICalendarModel addDisableMonth(int year, int month);

    /**
     * Current selection mode: SINGLE_MODEL, RANGE_MODEL or MULTI_MODEL. The deprecated
     * isRangeMode/setRangeMode pair is a boolean, so it cannot express MULTI_MODEL; use this pair
     * instead.
     */
    SelectModel selectModel();

    /**
     * Returns the model for chaining. addSelectList is documented to work only in MULTI_MODEL, so
     * set the mode before adding a list.
     */
    ICalendarModel setSelectModel(SelectModel model);

    /**
     * 是否是区间选择模式
     *
     * @return 是否是区间选择
     */
    @Deprecated
    boolean isRangeMode();

    /**
     * 设置选择模式
     *
     * @param isRangeMode 是否是区间选择模式
     */
    @Deprecated
    ICalendarModel setRangeMode(boolean isRangeMode);

    /**
     * 是否允许区间内包含禁用日期
     *
     * @return 是否允许
     */
    boolean isAllowCrossDisable();

    /**
     * 允许区间内包含禁用日期
     *
     * @param isAllowCrossDisable 是否允许
     */
    ICalendarModel setAllowCrossDisable(boolean isAllowCrossDisable);

    /**
     * <p>区间选择模式下是否结束</p>
     *
     * @return 是否结束
     */
    boolean isSelectFinished();

    /**
     * 计算当月上的禁用日期
     *
     * @param from 开始日期
     * @param to   结束日期
     */
    DisableResult calculateDisableDateInMonth(Calendar from, Calendar to);

    /**
     * 计算当月上的选择日期
     *
     * @param from 开始日期
     * @param to   结束日期
     */
    SelectResult calculateSelectDateInMonth(Calendar from, Calendar to);
}
