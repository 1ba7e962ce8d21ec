/*
 * Holds the settings shared by the pickers as public mutable fields: texts, colours, listeners,
 * the picker kind, the time layout and the date limits. TimePickerBuilder writes these fields, and
 * the picker views it builds receive the config object.
 */
package com.nd.sdp.android.common.timepicker2.config;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BasePickerConfig {
    public int titleColor;
    public int comfirmColor;
    public int cancelColor;
    public TimeUnit timeUnit = DefaultConfig.TIME_UNIT;
    public Context context;
    public String  title;
    public String  comfirm;
    public String  cancel;

    public OnResultListener resultListener;
    public OnSelectResultListener selectTimeListener;//新改方案不再建议使用
    public OnCancelListener onCancelListener;
    public FunctionType functionType = FunctionType.TIME_PICKER;

    public boolean cancelable=true;  //（点击外部）是否可以关闭，默认为true
    
    public boolean isDialog = false;
    
    /**
     * Each key is the start of a disabled range and its value is that range's end. The map starts
     * empty, and setDisableRangTime replaces the whole map rather than adding to it.
     */
    public Map<TimeData,TimeData> disableTimeMap= new LinkedHashMap<TimeData,TimeData>();
    
    public List<TimeData> disableTime;
    public TimeData maxYearMonth;//最大允许日期
    public TimeData minYearMonth;//最小允许日期
    public TimeData startTime;//默认起始日期
    

}
