/*
 * Extends the shared settings with wheel appearance, step sizes, unit labels and calendar options,
 * all as public fields whose defaults the builder may overwrite. The constructor loads the unit
 * labels and localized month names from the context's resources, so that context must resolve
 * those resource IDs. Under a right-to-left layout, the year, month and day labels are set to
 * empty strings instead.
 */
package com.nd.sdp.android.common.timepicker2.config;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;

import java.util.HashMap;
import java.util.Map;

public class TimePickerConfig extends BasePickerConfig {


	 //实列化配置类参数
    public boolean lableOutSize = true; //文字默认画在左右,但是 如果需将文字画带选择器中，则需设置为false
    public boolean showTitleBar=true;
    public boolean showTitleTime=true;
    /**
     * Number of visible rows, used unless setVisibleSize changes it.
     */
    public int wheelVisibleSize=5;
    public int wheelSelectSize;
    public int wheelNormalSize;
    public int wheelLableSize;
    public int wheelCenterColor;
    public int wheelLineColor;
    public int wheelDisableColor;
    public int wheelNormalColor;
    public int wheelLableColor;
    public int wheelSelectColor;

    public boolean isLoop=true;

    public boolean showDuration;
    public boolean showTodayIcon;
    public boolean selectToday;
    /**
     * Every step starts at 1. The builder accepts hour steps of 1 to 23 and minute or second steps
     * of 1 to 59.
     */
    public int yearStep = 1;
    public int monthStep = 1;
    public int dayStep = 1;
    public int hourStep = 1;
    public int mintueStep = 1;
    public int secondStep = 1;
    public boolean allowChoose = true;
    public String yearLable;
    public String monthLable;
    public String dayLable;
    public String hourLable;
    public String minuteLable;
    public String secondLable;
    /**
     * Starts as an empty map rather than null; setEnableHour replaces it with the caller's map
     * object.
     */
    public Map<Integer,Integer> hourMap= new HashMap<>();
    public String[] mMonthTextArray;
    public String[] mChinaMonthArray;


    //是否需要更换不可用的时间
    public boolean changeDisableTime;

    /**
     * The end limit is kept here, apart from the other TimeData limits on BasePickerConfig.
     */
    public TimeData endTime;

    public ICalendarModel calendarModel;
    public boolean selectStartTime = true;

    public TimePickerConfig(Context context) {
        //RTL布局下不显示年月日标签
    	if (WheelUtils.isRtl()) {
            yearLable="";
    		monthLable="";
    		dayLable="";
    	}else{
    		yearLable=context.getResources().getString(R.string.nd_picker_year);
        	monthLable=context.getResources().getString(R.string.nd_picker_month);
        	dayLable=context.getResources().getString(R.string.nd_picker_day);
    	}

    	hourLable=context.getResources().getString(R.string.nd_picker_hour);
    	minuteLable=context.getResources().getString(R.string.nd_picker_minute);
    	secondLable=context.getResources().getString(R.string.nd_picker_second);
    	mMonthTextArray=context.getResources().getStringArray(R.array.com_nd_timepicker2_month_string_array);
    	// Fixed month labels built in code, independent of the locale and of the resource array
    	// loaded just above.
    	mChinaMonthArray=new String[]{"01月","02月","03月","04月","05月","06月","07月","08月","09月","10月","11月","12月"};

    }

}
