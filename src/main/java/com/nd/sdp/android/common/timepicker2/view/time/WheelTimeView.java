/*
 * Builds a row of wheel columns for picking a date, a time or both, and reports the picked value
 * as text. Six wheels are inflated once, but only those matching config.timeUnit are attached.
 * setData runs the set-up in a fixed order: it styles the wheels, attaches the chosen columns,
 * fills the lists and listeners, then moves every wheel to the normalized start time. While the
 * user scrolls, each wheel's callback writes its value into curTimeData and a string field, and a
 * year or month change rebuilds the month or day list against the configured bounds. When a wheel
 * settles, the changeListener receives the string built by getResultTime, and textTimeData serves
 * as a scratch copy for styling each row without touching curTimeData.
 */
package com.nd.sdp.android.common.timepicker2.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.adapter.ArrayWheelAdapter;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.config.source.TimeRepository;
import com.nd.sdp.android.common.timepicker2.listener.OnTimeChangeListener;
import com.nd.sdp.android.common.timepicker2.listener.OnWheelItemSelectedListener;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.timepicker2.view.wheel.WheelView;

import java.util.List;
import java.util.Map;

/**
 * setSelectionTime(TimeData) reads config and mRepository, so it needs setData to have run first;
 * getRealTime and isDisableTime check for a null repository instead.
 */
public class WheelTimeView extends LinearLayout{
    /**
     * All six wheels exist after init whatever the time unit; setViewState only decides which of
     * them are attached to this layout.
     */
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;
    private WheelView wvSecond;

    private Context mContext;
    private View view;
    private OnTimeChangeListener changeListener;
    /**
     * 数据仓库
     */
    private TimeRepository mRepository;

    /**
     * 当前时间
     */
    private TimeData curTimeData;

    /**
     * 选中的时间，避免cur变量改变带来的关联问题
     */
    private TimeData textTimeData;
    /**
     * 是否是日期加时间
     */
    private boolean isDateTime;

    /**
     * config
     */
    private TimePickerConfig config;

    /**
     * The string fields hold the last scrolled text of each column after WheelUtils.coverToStr,
     * and getResultTime joins them; each stays null until its wheel reports a scroll selection.
     */
    private String year;

    private String month;

    private String day;

    private String hour;

    private String min;

    private String second;

    /**
     * Copied from config in setData and used by setViewState to pick the columns; getResultTime,
     * setReMonth and setReDay read config.timeUnit directly instead.
     */
    private TimeUnit timeUnit;

    /**
     * intYear and intMonth are passed to setReMonth and setReDay, so the month and day ranges
     * follow whatever the year and month wheels last scrolled to.
     */
    private int intDay;
    private int intYear;
    private int intMonth;
    /**
     * Indexes of curRealMonth and curRealDay within the rebuilt month and day lists, used to
     * reselect the same value after a list is replaced.
     */
    private int curMonthPosition;
    private int curDayPosition;

    /**
     * Every constructor calls init, so the wheel fields are set before any setData call.
     */
    public WheelTimeView(Context context){
        super(context);
        init(context);
    }

    public WheelTimeView(Context context,AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    public WheelTimeView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void init(Context context){
        // Passing this as root attaches the inflated children here and returns this view, so the
        // lookups below search this layout's own children.
        view = LayoutInflater.from(context).inflate(R.layout.layout_nd_time_picker,this);

        wvYear = (WheelView) view.findViewById(R.id.nd_wv_year);
        wvMonth = (WheelView) view.findViewById(R.id.nd_wv_month);
        wvDay = (WheelView) view.findViewById(R.id.nd_wv_day);
        wvHour = (WheelView) view.findViewById(R.id.nd_wv_hour);
        wvMinute = (WheelView) view.findViewById(R.id.nd_wv_minute);
        wvSecond = (WheelView) view.findViewById(R.id.nd_wv_second);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

    }

    /**
     * A null repository makes setData build its own from config.
     */
    public void setData(TimePickerConfig config){
        setData(config,null);
    }

    /**
     * 设置数据源
     * @param config
     */
    public void setData(final TimePickerConfig config,TimeRepository repsository){
        // config must be stored first because setViewConfig, setViewState and the listeners all
        // read it.
        this.config = config;
        this.timeUnit = config.timeUnit;
        mContext = view.getContext();
        // A repository built here gets config.disableTimeMap as its time map; a repository passed
        // in is used as it is, and its map is not set here.
        if(repsository == null){
            repsository = new TimeRepository(config);
            repsository.setTimeMap(config.disableTimeMap);
        }
        mRepository = repsository;
        // setMonthList is called on either repository before initData and setReMonth ask it for
        // month lists.
        mRepository.setMonthList();
        // Styling is applied to all six wheels, including ones that setViewState leaves detached.
        setViewConfig(wvYear,wvMonth,wvDay,wvHour,wvMinute,wvSecond);

        setViewState();

        // initData fills every wheel and attaches the listeners before dealData moves the wheels
        // to the start time.
        initData();

        dealData();

    }

    /**
     * 刷新显示的组件
     */
    private void setViewState(){
        // Removing all children first lets setData run again without adding the wheels a second
        // time.
        removeAllViews();
        // Left-to-right direction is forced on the container and on each wheel, so columns keep
        // the year-to-second order in right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvYear.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvMonth.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvDay.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvHour.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvMinute.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvSecond.setLayoutDirection(LAYOUT_DIRECTION_LTR);

        // Each case attaches its columns in display order, sets gravity and, when lableOutSize is
        // true, the label text, and gives every attached wheel a new ArrayWheelAdapter. A unit not
        // listed here leaves the layout with no columns.
        switch(timeUnit){
            case YEAR_MONTH:{
                addViews(wvYear,wvMonth);
                wvMonth.setWheelGravity(Gravity.LEFT);
                // Without lableOutSize no label text is set, and the year column is aligned right
                // to face the left-aligned month column.
                if(config.lableOutSize){
                    wvYear.setLableText(config.yearLable);
                    wvMonth.setLableText(config.monthLable);
                }else{
                    wvYear.setWheelGravity(Gravity.RIGHT);
                }
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            }
            case YEAR_MONTH_DAY:{
                addViews(wvYear,wvMonth,wvDay);
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvDay.setWheelAdapter(new ArrayWheelAdapter(mContext));

                break;
            }
            case YEAR_MONTH_DAY_HOURS_MINS:{
                addViews(wvYear,wvMonth,wvDay,wvHour,wvMinute);
                // This date-and-time unit is the only one whose adapters are built with the extra
                // false argument.
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext,false));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext,false));
                wvDay.setWheelAdapter(new ArrayWheelAdapter(mContext,false));
                wvHour.setWheelAdapter(new ArrayWheelAdapter(mContext,false));
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext,false));
                break;
            }
            case MONTH_DAY:{
                addViews(wvMonth,wvDay);
                wvDay.setWheelGravity(Gravity.LEFT);
                if(config.lableOutSize){
                    wvDay.setLableText(config.dayLable);
                    wvMonth.setLableText(config.monthLable);
                }else{
                    wvMonth.setWheelGravity(Gravity.END);
                }
                wvDay.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;
            }
            case YEAR:{
                addViews(wvYear);
                if(config.lableOutSize){
                    wvYear.setLableText(config.yearLable);
                }
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;
            }
            case HOURS_MINS_SECOND:{
                addViews(wvHour,wvMinute,wvSecond);
                if(config.lableOutSize){
                    wvHour.setLableText(config.hourLable);
                    // Hour and minute also get the nd_picker_mh string as a second label, placed
                    // between columns.
                    wvHour.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvMinute.setLableText(config.minuteLable);
                    wvMinute.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvSecond.setLableText(config.secondLable);
                    wvHour.setWheelGravity(Gravity.LEFT);
                    wvSecond.setWheelGravity(Gravity.LEFT);
                    wvMinute.setWheelGravity(Gravity.LEFT);
                }
                wvHour.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvSecond.setWheelAdapter(new ArrayWheelAdapter(mContext));

                break;
            }
            case HOURS_MINS:{
                addViews(wvHour,wvMinute);
                removeView(wvYear);
                removeView(wvMonth);
                removeView(wvSecond);
                wvMinute.setWheelGravity(Gravity.LEFT);
                if(config.lableOutSize){
                    wvHour.setLableText(config.hourLable);
                    wvHour.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvMinute.setLableText(config.minuteLable);
                }
                wvHour.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;
            }
            case MINS_SECOND:{
                addViews(wvMinute,wvSecond);
                wvSecond.setWheelGravity(Gravity.LEFT);
                if(config.lableOutSize){
                    wvMinute.setLableText(config.minuteLable);
                    wvMinute.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvSecond.setLableText(config.secondLable);
                }
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvSecond.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;
            }
            default:{
                break;
            }
        }
    }

    private void initData(){

        // Every wheel gets data here, even a detached one. Month and day start from
        // getMonthList(0,0) and getDayList(0,0), which setReMonth and setReDay later replace with
        // bounded ranges.
        wvYear.setWheelData(mRepository.getYearList());
        // The year wheel never loops, overriding the config.isLoop value that setViewConfig just
        // applied.
        wvYear.setLoop(false);
        wvMonth.setWheelData(mRepository.getMonthList(0,0));
        wvDay.setWheelData(mRepository.getDayList(0,0));
        wvHour.setWheelData(mRepository.getHourList());
        wvMinute.setWheelData(mRepository.getMinuteList());
        wvSecond.setWheelData(mRepository.getSecondList());

        // Every wheel listener has the same shape: onItemScrollSelected parses the item into
        // curTimeData and a string field and reports it, onItemSelected reports the joined result,
        // and onItemTextSelected styles one row through setTextView.
        wvYear.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int position,Object item,boolean selected){
                // The result goes out only when selected is false; the day wheel's listener sends
                // it on every call.
                if(!selected && changeListener != null){
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position,Object item,boolean selected){
                year = WheelUtils.coverToStr(item);
                // Integer.parseInt throws NumberFormatException if coverToStr returns non-numeric
                // text.
                intYear = Integer.parseInt(year);
                curTimeData.year = intYear;
                if(changeListener != null){
                    // setEnableTime runs only inside this null check, so without a listener the
                    // wheel's enable state and scroll direction are not updated.
                    changeListener.onWheelScrollSelected(WheelType.YEAR,year,setEnableTime(wvYear,WheelType.YEAR),
                        selected);
                }

                // isInit is false here, so the month range is rebuilt for every year, not only for
                // the boundary years.
                setReMonth(intYear,false);
            }

            @Override
            public void onItemTextSelected(TextView textView,boolean isSelect){
                setTextView(textView,wvYear,WheelType.YEAR,isSelect);
            }
        });

        wvMonth.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int position,Object item,boolean selected){
                // curRealMonth is the month that setReMonth reselects after it rebuilds the month
                // list.
                item = WheelUtils.otherToChina((String)item,config.mChinaMonthArray,config.mMonthTextArray);
                item = WheelUtils.coverToStr(item);
                //                刷新child显示的月份，如12月--》12
                curRealMonth = Integer.parseInt((String)item);
                if(!selected && changeListener != null){
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position,Object item,boolean selected){
                //                中国日期转换
                item = WheelUtils.otherToChina((String)item,config.mChinaMonthArray,config.mMonthTextArray);
                //                显示调整
                month = WheelUtils.coverToStr(item);
                //                转换为int的数值类型
                intMonth = Integer.parseInt(month);
                // The new month is stored before setReDay runs, so the day list is built for this
                // month and the current intYear.
                curTimeData.month = intMonth;
                if(changeListener != null){
                    changeListener.onWheelScrollSelected(WheelType.MONTH,month,setEnableTime(wvMonth,WheelType.MONTH),
                        selected);
                }

                setReDay(intYear,intMonth);
            }

            @Override
            public void onItemTextSelected(TextView textView,boolean isSelect){
                setTextView(textView,wvMonth,WheelType.MONTH,isSelect);
            }
        });

        wvDay.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int position,Object item,boolean selected){
                item = WheelUtils.coverToStr(item);
                // curRealDay is the day that setReDay reselects when a later month change replaces
                // the day list.
                curRealDay = Integer.parseInt((String)item);
                if(changeListener != null){
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position,Object item,boolean selected){
                day = WheelUtils.coverToStr(item);
                intDay = Integer.parseInt(day);
                curTimeData.day = intDay;
                if(changeListener != null){
                    changeListener.onWheelScrollSelected(WheelType.DAY,day,setEnableTime(wvDay,WheelType.DAY),selected);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView,boolean isSelect){
                setTextView(textView,wvDay,WheelType.DAY,isSelect);
            }
        });
        wvHour.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int position,Object item,boolean selected){
                if(!selected && changeListener != null){
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position,Object item,boolean selected){
                hour = WheelUtils.coverToStr(item);
                curTimeData.hour = Integer.parseInt(hour);
                if(changeListener != null){
                    changeListener.onWheelScrollSelected(WheelType.HOURS,hour,setEnableTime(wvHour,WheelType.HOURS),
                        selected);
                }
                // In date-time mode the other two time wheels refresh their position, because
                // their rows' enable check in setTextView copies curTimeData, whose hour just
                // changed.
                if(isDateTime){
                    wvMinute.refreshCurrentPosition(false);
                    wvSecond.refreshCurrentPosition(false);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView,boolean isSelect){
                // Only the hour, minute and second listeners check for a null textView; the date
                // listeners pass it straight to setTextView.
                if(textView != null){
                    setTextView(textView,wvHour,WheelType.HOURS,isSelect);
                }
            }
        });
        wvMinute.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int position,Object item,boolean selected){

                if(!selected && changeListener != null){
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position,Object item,boolean selected){
                min = WheelUtils.coverToStr(item);
                curTimeData.minute = Integer.parseInt(min);
                if(changeListener != null){
                    changeListener.onWheelScrollSelected(WheelType.MINS,min,setEnableTime(wvMinute,WheelType.MINS),
                        selected);
                }
                if(isDateTime){
                    wvHour.refreshCurrentPosition(false);
                    wvSecond.refreshCurrentPosition(false);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView,boolean isSelect){
                if(textView != null){
                    setTextView(textView,wvMinute,WheelType.MINS,isSelect);
                }
            }
        });
        wvSecond.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener(){
            @Override
            public void onItemSelected(int position,Object item,boolean selected){
                if(!selected && changeListener != null){
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position,Object item,boolean selected){
                second = WheelUtils.coverToStr(item);
                curTimeData.second = Integer.parseInt(second);
                if(changeListener != null){
                    changeListener.onWheelScrollSelected(WheelType.SECOND,second,setEnableTime(wvSecond,WheelType.SECOND),
                        selected);
                }
                if(isDateTime){
                    wvMinute.refreshCurrentPosition(false);
                    wvHour.refreshCurrentPosition(false);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView,boolean isSelect){
                if(textView != null){
                    setTextView(textView,wvSecond,WheelType.SECOND,isSelect);
                }
            }
        });
    }

    /**
     * 根据选择项设置选中项的样式
     *
     * @param textView
     * @param wheelView
     * @param type
     * @param isSelect
     */
    private void setTextView(TextView textView,WheelView wheelView,WheelType type,boolean isSelect){
        //         去除前后空格
        String text = textView.getText().toString().trim();
        // Month rows may show month text, so they are mapped back through the config month arrays
        // before parsing.
        if(type == WheelType.MONTH){
            text = WheelUtils.otherToChina(text,config.mChinaMonthArray,config.mMonthTextArray);
        }
        text = WheelUtils.coverToStr(text);
        // Each row is judged as the current time with only this column changed. With curTimeData
        // at 2020-05-10 08:30 and an hour row reading 09, the time checked is 2020-05-10 09:30.
        // Copying into textTimeData keeps this styling from changing the selected time.
        textTimeData = WheelUtils.copyValue(textTimeData,curTimeData);
        int numberData = Integer.parseInt(text);
        switch(type){
            case YEAR:{
                textTimeData.year = numberData;
                break;
            }
            case MONTH:{
                textTimeData.month = numberData;
                break;
            }
            case DAY:{
                textTimeData.day = numberData;
                break;
            }
            case HOURS:{
                textTimeData.hour = numberData;
                break;
            }
            case MINS:{
                textTimeData.minute = numberData;
                break;
            }
            case SECOND:{
                textTimeData.second = numberData;
                break;
            }
            default:{
                break;
            }
        }
        // The isEnablePosition result is stored as disable and passed as the first argument of the
        // wheel's setTextView.
        boolean disable =
            WheelUtils.isEnablePosition(mRepository.getTimeMap(),textTimeData.getMillis());
        wheelView.setTextView(disable,isSelect,textView);
    }

    /**
     * 返回显示的时间
     *
     * @return
     */
    private String getResultTime(){
        // Joins the string fields for config.timeUnit. For YEAR_MONTH_DAY, fields 2020, 05 and 10
        // give 2020-05-10. A unit not listed returns an empty string, and a field whose wheel
        // never scrolled appears as the text null.
        String result = "";
        switch(config.timeUnit){
            case YEAR_MONTH:{
                result = new StringBuilder().append(year).append("-").append(month).toString();
                break;
            }
            case YEAR_MONTH_DAY:{
                result =
                    new StringBuilder().append(year).append("-").append(month).append("-").append(day).toString();
                break;
            }
            case YEAR_MONTH_DAY_HOURS_MINS:{
                result =
                    new StringBuilder().append(year).append("-").append(month).append("-").append(day).append(" ")
                        .append(hour).append(":").append(min).toString();

                break;
            }
            case MONTH_DAY:{
                result = new StringBuilder().append(month).append("-").append(day).toString();
                break;
            }
            case YEAR:{
                result = year;
                break;
            }
            case HOURS_MINS_SECOND:{
                result = new StringBuilder().append(hour).append(":").append(min).append(":").append(second).toString();
                break;
            }
            case HOURS_MINS:{
                result = new StringBuilder().append(hour).append(":").append(min).toString();
                break;
            }
            case MINS_SECOND:{
                result = new StringBuilder().append(min).append(":").append(second).toString();
                break;
            }
        }
        return result;
    }

    /**
     * curRealMonth and curRealDay are the last settled or initial month and day; endDay is the
     * upper end of the current day range.
     */
    private int curRealMonth;
    private int endDay;
    private int curRealDay;

    /**
     * 重置月份范围
     */
    private void setReMonth(int year,boolean isInit){
        // With bounds 2019-03 and 2021-08, year 2019 gives months 3 to 12, 2021 gives 1 to 8 and
        // 2020 gives 1 to 12. If both bounds fall in the same year, for example 2020-03 and
        // 2020-08, the range is 3 to 8. With no bounds at all, the list from initData stays.
        TimeData minYearMonth = config.minYearMonth;
        TimeData maxYearMonth = config.maxYearMonth;
        List<String> monthList;
        if(maxYearMonth == null && minYearMonth == null){
            return;
        }
        int maxMonth = 0;
        int maxYear = 0;
        // A missing bound leaves its year and month at 0, so only the bound that is present can
        // match the given year.
        int minMonth = 0;
        int minYear = 0;
        int startMonth = 1;
        int endMonth = 12;
        if(minYearMonth != null){
            minYear = minYearMonth.year;
            minMonth = minYearMonth.month;
        }
        if(maxYearMonth != null){
            maxYear = maxYearMonth.year;
            maxMonth = maxYearMonth.month;
        }
        // During initialization only a boundary year rebuilds the list; a year strictly between
        // the bounds keeps the list from initData.
        if(isInit && year != maxYear && year != minYear){
            return;
        }
        // MONTH_DAY has no year column, so the bounds always apply; a year matching neither bound
        // then falls to the last branch and only the end month is capped.
        if(config.timeUnit == TimeUnit.MONTH_DAY || year == maxYear || year == minYear){
            if(minYear == maxYear){
                startMonth = minMonth;
                endMonth = maxMonth;
            }else if(year == minYear){

                startMonth = minMonth;
            }else{
                endMonth = maxMonth;
            }
        }
        monthList = mRepository.getMonthList(startMonth,endMonth);
        // Looping is set from config only for a null list or one with more than five months; a
        // shorter list keeps the loop setting the wheel already had.
        if(monthList == null || monthList.size() > 5){
            wvMonth.setLoop(config.isLoop);
        }

        wvMonth.setWheelData(monthList);
        // The index of curRealMonth in the new list is computed on every call, but the wheel is
        // moved to it only when config.isLoop is true.
        curMonthPosition = mRepository.indexOfMonth(curRealMonth);
        if(config.isLoop){
            wvMonth.setSelection(curMonthPosition);
            // setChangeSize receives isInit, which is true only on the call from dealData.
            wvMonth.setChangeSize(isInit);
            wvDay.setChangeSize(isInit);
        }
    }

    /**
     * 重置天数范围
     */
    private void setReDay(int year,int month){
        // Only units that show a day column rebuild the day list; other units return before
        // touching any wheel.
        if(config.timeUnit != TimeUnit.MONTH_DAY && config.timeUnit != TimeUnit.YEAR_MONTH_DAY &&
            config.timeUnit != TimeUnit.YEAR_MONTH_DAY_HOURS_MINS){
            return;
        }
        wvDay.setLoop(config.isLoop);
        TimeData minYearMonth = config.minYearMonth;
        TimeData maxYearMonth = config.maxYearMonth;
        List<String> dayList;
        int minDay = 1;
        //获取传入月份对应的天数
        endDay = mRepository.getRealDay(year,month);
        if(maxYearMonth != null || minYearMonth != null){
            int maxMonth = 0;
            int maxYear = 0;
            int minMonth = 0;
            int minYear = 0;
            if(minYearMonth != null){
                minYear = minYearMonth.year;
                minMonth = minYearMonth.month;
            }
            if(maxYearMonth != null){
                maxYear = maxYearMonth.year;
                maxMonth = maxYearMonth.month;
            }
            // In MONTH_DAY the month list is reset to minMonth through maxMonth on every day-range
            // rebuild.
            if(config.timeUnit == TimeUnit.MONTH_DAY){
                wvMonth.setWheelData(mRepository.getMonthList(minMonth,maxMonth));
            }
            // With bounds 2019-03-15 and 2021-08-20, March 2019 gives days 15 to the month's end,
            // August 2021 gives 1 to 20, and every other month is full. With bounds in one year,
            // the same rule is applied by month alone.
            if(year == maxYear || year == minYear){
                if(maxYear != minYear){
                    if(year == minYear && month == minMonth){
                        minDay = minYearMonth.day;
                    }else if(year == maxYear && month == maxMonth){
                        endDay = maxYearMonth.day;
                    }
                }else{
                    if(month == minMonth){
                        minDay = minYearMonth.day;
                    }else if(month == maxMonth){
                        endDay = maxYearMonth.day;
                    }
                }

            }
        }
        dayList = mRepository.getDayList(minDay,endDay);
        wvDay.setWheelData(dayList);
        // The day list is always replaced and the wheel moved to the index of curRealDay, so a
        // settled day is kept wherever indexOfDay finds it in the new range.
        curDayPosition = mRepository.indexOfDay(curRealDay);
        wvDay.setSelection(curDayPosition);
        wvDay.setChangeSize(false);
    }

    /**
     * 设置View通用数据显示
     *
     * @param wheelViews
     */
    private void setViewConfig(WheelView... wheelViews){
        for(WheelView wheelView : wheelViews){
            wheelView.setSelectSize(config.wheelSelectSize);
            wheelView.setNormalSize(config.wheelNormalSize);
            wheelView.setLableTextColor(config.wheelLableColor);
            wheelView.setSelectColor(config.wheelSelectColor);
            wheelView.setCenterSelectColor(config.wheelCenterColor);
            wheelView.setNormalColor(config.wheelNormalColor);
            wheelView.setEnableColor(config.wheelDisableColor);
            wheelView.setLableTextSize(config.wheelLableSize);
            wheelView.setWheelSize(config.wheelVisibleSize);
            wheelView.setLoop(config.isLoop);
            wheelView.setLineColor(config.wheelLineColor);
        }
    }

    /**
     * 处理开始时间，判断返回是否循环
     */
    private void dealData(){
        // The start time is normalized through getRealTime, a new TimeData is used if that returns
        // null, the wheels are positioned, and the month range is built with isInit true.
        TimeData startTime = config.startTime;

        curTimeData = getRealTime(startTime);
        if(curTimeData == null){
            curTimeData = new TimeData();
        }
        initTimeData(curTimeData);
        // Looping is reset before setReMonth, which overrides it only when the month list is null
        // or holds more than five entries.
        wvMonth.setLoop(config.isLoop);
        setReMonth(intYear,true);
    }

    /**
     * 返回一个有效的时间
     *
     * @param time
     * @return
     */
    public TimeData getRealTime(TimeData time){
        // Before setData there is no repository, and the time is returned unchanged.
        if(mRepository == null){
            return time;
        }
        TimeData realTime = mRepository.getRealTime(time);
        // When removeEnableHour is set and the hour is not one the repository has, minute and
        // second are zeroed and the time is resolved again.
        if(mRepository.removeEnableHour){
            if(!mRepository.haveHour(realTime.hour)){
                realTime.second = 0;
                realTime.minute = 0;
                realTime = mRepository.getRealTime(realTime);
            }
        }
        // Step rounding comes last, so it applies to the time after the repository's adjustments;
        // calculateStepTime changes the object it receives and returns it.
        realTime = calculateStepTime(realTime);
        return realTime;
    }

    /**
     * 计算时间步长
     *
     * @param timeData
     * @return
     */
    private TimeData calculateStepTime(TimeData timeData){
        // A step of 0 or 1 leaves the value unchanged, and seconds are not rounded here.
        int hour = timeData.hour;
        int hourStep = config.hourStep;
        if(hourStep > 1){
            // A value off the step grid is moved back to the previous step, e.g.
            // hour 13 with step 2 becomes 12 and minute 7 with step 5 becomes 5.
            if(hour % hourStep != 0){
                timeData.hour = hour - hour % hourStep;
            }
        }
        int minute = timeData.minute;
        int mintueStep = config.mintueStep;
        if(mintueStep > 1){
            if(minute % mintueStep != 0){
                timeData.minute = minute - minute % mintueStep;
            }
        }
        return timeData;
    }

    /**
     * 设置默认时间
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param second
     */
    private void setSelectionTime(int year,int month,int day,int hour,int min,int second){
        // Values are turned into wheel indexes by integer division. With step 1, month 5 maps to
        // 4, day 10 to 9 and hour 13 to 13; minute 30 with step 5 maps to 6. Every step used here
        // must be non-zero, or the division throws ArithmeticException.
        int yearIndex;
        if(config.minYearMonth != null && config.maxYearMonth != null){
            // With both bounds set the year list is bounded, so its index comes from the
            // repository instead of being computed.
            yearIndex = mRepository.indexOfYear(year);
        }else{
            // Without both bounds the index is the distance from 1901 divided by yearStep, so 2020
            // with step 1 gives 119.
            yearIndex = Math.abs(year - 1901) / config.yearStep;
        }
        wvYear.setSelection(yearIndex);
        wvMonth.setSelection((month / config.monthStep) - 1);
        wvDay.setSelection((day / config.dayStep) - 1);
        // When removeEnableHour is set the hour list can skip hours, so the index is looked up in
        // the repository rather than computed from hourStep.
        if(mRepository.removeEnableHour){
            wvHour.setSelection(mRepository.indexOfHour(hour));
        }else{
            wvHour.setSelection(hour / config.hourStep);
        }
        wvMinute.setSelection(min / config.mintueStep);
        wvSecond.setSelection(second / config.secondStep);
    }

    /**
     * 设置默认选中时间
     * @param timeData
     */
    public void setSelectionTime(TimeData timeData){
        // The given values go through copyValue into curTimeData and the wheels are repositioned.
        // Unlike dealData, this path does not pass through getRealTime or step rounding and does
        // not rebuild the month or day range.
        curTimeData = WheelUtils.copyValue(curTimeData,timeData);
        initTimeData(curTimeData);
    }

    /**
     * The parameter shadows the field. Seeding curRealMonth and curRealDay here lets later range
     * rebuilds reselect this date.
     */
    private void initTimeData(TimeData curTimeData){
        intYear = curTimeData.year;
        intMonth = curTimeData.month;
        intDay = curTimeData.day;
        curRealDay = intDay;
        curRealMonth = intMonth;

        setSelectionTime(curTimeData.year,curTimeData.month,curTimeData.day,
            curTimeData.hour,curTimeData.minute,curTimeData.second);
    }

    /**
     * 设置是否可用
     *
     * @param wheelView
     * @param wheelType
     */
    private boolean setEnableTime(WheelView wheelView,WheelType wheelType){
        // With a non-empty time map, the wheel's scroll direction comes from WheelUtils.isScrollUp
        // and its enable flag from isEnablePosition on the millis of curTimeData, and that flag is
        // returned. A null or empty map returns false and leaves the wheel untouched.
        Map<Long, Long> timeMap = mRepository.getTimeMap();
        if(timeMap != null && timeMap.size() != 0){
            //          设置滚动方向
            wheelView.setScrollUp(WheelUtils.isScrollUp(
                timeMap,curTimeData,config,wheelView.isScrollUp(),wheelType));
            boolean isEnablePosition = WheelUtils.isEnablePosition(timeMap,curTimeData.getMillis());
            wheelView.setEnable(isEnablePosition);
            return isEnablePosition;
        }
        return false;
    }

    /**
     * 判断时间是否可用
     */
    public boolean isDisableTime(TimeData timeData){
        // Returns the isEnablePosition result for the given time, and false before setData or when
        // the time map is null or empty.
        if(mRepository == null){
            return false;
        }
        Map<Long, Long> timeMap = mRepository.getTimeMap();
        if(timeMap != null && timeMap.size() != 0){
            return WheelUtils.isEnablePosition(timeMap,timeData.getMillis());
        }
        return false;
    }

    /**
     * Views are made visible and added in argument order, which becomes their left-to-right column
     * order.
     */
    private void addViews(View... views){
        for(View view : views){
            view.setVisibility(VISIBLE);
            addView(view);
        }
    }

    /**
     * The listener can be replaced or set to null at any time, because every callback checks it
     * for null when it runs.
     */
    public void setTimeChangeListener(OnTimeChangeListener timeChangeListener){
        this.changeListener = timeChangeListener;
    }

    /**
     * Returns the field itself rather than a copy, and it is null until setData has run.
     */
    public TimeData getCurTimeData(){
        return curTimeData;
    }

    /**
     * 是否日期加时间
     * @param dateTime
     */
    public void setDateTime(boolean dateTime){
        // Only the hour, minute and second scroll callbacks read this flag, and they read it each
        // time they run, so it can be set before or after setData.
        isDateTime = dateTime;
    }

}
