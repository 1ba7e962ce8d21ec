/*
 * Collects picker settings through chained setters into one TimePickerConfig, then turns that
 * config into a view. Each setter writes fields and returns the builder, so calls can come in any
 * order. setDisplayType rewrites timeUnit, functionType and lableOutSize together, so the last
 * call wins. Calendar arguments are converted to TimeData through TimeUtil at the moment they are
 * set. build() reads functionType to choose between a calendar-backed DatePickerView and a
 * wheel-based TimePickerView, and it supplies a default calendar model for the calendar case.
 */
package com.nd.sdp.android.common.timepicker2.config;

import android.content.Context;

import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.timepicker2.utils.TimeUtil;
import com.nd.sdp.android.common.timepicker2.view.DatePickerView;
import com.nd.sdp.android.common.timepicker2.view.TimePickerView;
import com.nd.sdp.android.common.timepicker2.view.time.BasePickerView;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimePickerBuilder {
	/**
	 * The single config object that every setter mutates; build() passes this same object to each
	 * view it creates.
	 */
	private TimePickerConfig mPickerOptions;

    public TimePickerBuilder(Context context) {
        // The config constructor reads label strings from this context's resources. The context is
        // also stored on the config so that build() can create a default CalendarModel.
        mPickerOptions = new TimePickerConfig(context);
        mPickerOptions.context=context;

    }
    
    /**
     * 设置显示的日期样式，可单独时间样式或带上日期的样式
	 * 部分样式，会因为步长与时间维度的跨度的不同，导致一些时间无法选择为正确的值
     * @param displayType 显示的时间样式，
     * @return
     */
    public TimePickerBuilder setDisplayType(DisplayType displayType){
	    // Single-selection shortcut: wheel layouts become TIME_PICKER, and YEAR_MONTH_DAY becomes
	    // DATE_PICKER.
	    setDisplayType(displayType, SelectModel.SINGLE_MODEL);
	    return this;
    }
    
	 /**
	  * 设置日期样式
	  * @param dateType 日期的样式
	  * @param selectModel 日期的选择模式
	  * @return
	  */
	 public TimePickerBuilder setDisplayType(DisplayType dateType, SelectModel selectModel){
		 // These defaults remain if the switch matches nothing: a single hours-and-minutes picker
		 // with its labels drawn beside the wheels.
		 TimeUnit timeUnit=TimeUnit.HOURS_MINS;
		 FunctionType functionType=FunctionType.TIME_PICKER;
		 mPickerOptions.lableOutSize=true;
		 // Only RANGE_MODEL turns on range behaviour for wheel layouts. MULTI_MODEL gives the same
		 // result as SINGLE_MODEL in every case except YEAR_MONTH_DAY.
		 boolean rangeFlag=selectModel == SelectModel.RANGE_MODEL;
		 switch (dateType){
			 // YEAR, YEAR_MONTH and MONTH_DAY ignore the select model and stay single-point
			 // pickers, with their labels drawn inside the wheels.
			 case YEAR:
				 timeUnit=TimeUnit.YEAR;
				 functionType=FunctionType.TIME_PICKER;
				 mPickerOptions.lableOutSize=false;
				 break;
			 case YEAR_MONTH:
				 timeUnit=TimeUnit.YEAR_MONTH;
				 functionType=FunctionType.TIME_PICKER;
				 mPickerOptions.lableOutSize=false;
				 break;
			 case MONTH_DAY:
				 timeUnit=TimeUnit.MONTH_DAY;
				 functionType=FunctionType.TIME_PICKER;
				 mPickerOptions.lableOutSize=false;
				 break;
			 // The *_OF_TIME layouts show a date on wheels rather than a calendar, so range mode
			 // makes them TIMES_RANGE_PICKER, not DATE_RANGE_PICKER.
			 case YEAR_MONTH_DAY_OF_TIME:
				 timeUnit=TimeUnit.YEAR_MONTH_DAY;
				 functionType=rangeFlag?FunctionType.TIMES_RANGE_PICKER : FunctionType.TIME_PICKER;
				 mPickerOptions.lableOutSize=false;
				 break;
			 case YEAR_MONTH_DAY_HOUR_MIN_OF_TIME:
				 timeUnit=TimeUnit.YEAR_MONTH_DAY_HOURS_MINS;
				 functionType=rangeFlag?FunctionType.TIMES_RANGE_PICKER : FunctionType.TIME_PICKER;
				 mPickerOptions.lableOutSize=false;
				 break;
			 // Time-only layouts keep lableOutSize true, as set before the switch.
			 case HOURS_MINS:
				 timeUnit=TimeUnit.HOURS_MINS;
				 functionType=rangeFlag?FunctionType.TIMES_RANGE_PICKER : FunctionType.TIME_PICKER;
				 break;
			 case HOURS_MINS_SECOND:
				 timeUnit=TimeUnit.HOURS_MINS_SECOND;
				 functionType=rangeFlag?FunctionType.TIMES_RANGE_PICKER : FunctionType.TIME_PICKER;
				 break;
			 case MINS_SECOND:
				 timeUnit=TimeUnit.MINS_SECOND;
				 functionType=rangeFlag?FunctionType.TIMES_RANGE_PICKER : FunctionType.TIME_PICKER;
				 break;
			 // Calendar layout, where the select model decides the function type: RANGE_MODEL
			 // gives DATE_RANGE_PICKER, SINGLE_MODEL gives DATE_PICKER, and any other model gives
			 // DATE_MULTI_PICKER.
			 case YEAR_MONTH_DAY:
				 //日期选择器
				 timeUnit=TimeUnit.HOURS_MINS;//日期选择器
				 functionType=(selectModel == SelectModel.RANGE_MODEL?
						 FunctionType.DATE_RANGE_PICKER
						 :( selectModel == SelectModel.SINGLE_MODEL?FunctionType.DATE_PICKER: FunctionType.DATE_MULTI_PICKER));
				 break;
			 // Both date-and-time layouts ignore the select model and differ only in timeUnit:
			 // HOURS_MINS here, HOURS_MINS_SECOND in the next case.
			 case YEAR_MONTH_DAY_HOUR_MIN:
				 //日期选择器
				 timeUnit=TimeUnit.HOURS_MINS;
				 functionType=FunctionType.DATE_AND_TIEM_PICKER;
				 break;
			 case YEAR_MONTH_DAY_HOUR_MIN_SECOND:
				 //日期选择器
				 timeUnit=TimeUnit.HOURS_MINS_SECOND;
				 functionType=FunctionType.DATE_AND_TIEM_PICKER;
				 break;
			 // An unmatched value keeps the defaults set before the switch, including lableOutSize
			 // true.
			 default:break;
		 }
		 // Both fields are written after the switch, so each call fully replaces any earlier
		 // display type.
		 mPickerOptions.timeUnit = timeUnit;
		 mPickerOptions.functionType = functionType;
		 return this;
	 }
	
    /**
     * 设置日期样式
     * @param dateType
     * @param isRangeModel 是否是范围日期时间选择
     * @return
     */
    public TimePickerBuilder setDisplayType(DisplayType dateType, boolean isRangeModel){
	    // true maps to RANGE_MODEL and false to SINGLE_MODEL, so multi-date selection can only be
	    // chosen through the SelectModel overload.
	    setDisplayType(dateType, isRangeModel?SelectModel.RANGE_MODEL:SelectModel.SINGLE_MODEL);
	    return this;
    }
	 /**
	  * 设置确定按钮的显示文字
	  * @param comfirm
	  * @return
	  */
    public TimePickerBuilder setSubmitText(String comfirm){
		mPickerOptions.comfirm=comfirm;
		return this;
	}
	 /**
	  * 设置取消按钮的显示文字
	  * @param cancel
	  * @return
	  */
	public TimePickerBuilder setCancelText(String cancel){
		mPickerOptions.cancel=cancel;
		return this;
	}
	
	/**
	 * 设置标题文字
	 * @param title
	 * @return
	 */
	public TimePickerBuilder setTitle(String title){
		mPickerOptions.title=title;
		return this;
	}
	/**
	 * 设置标题文字颜色
	 * @param titleColor
	 * @return
	 */
	public TimePickerBuilder setTitleColor(int titleColor){
		mPickerOptions.titleColor=titleColor;
		return this;
	}
    /**
     * 修改选择器可见个数，此功能不推荐使用
     * @param wheelVisibleSize  选择器可见个数，默认为5
     * @return
     */
    public TimePickerBuilder setVisibleSize(int wheelVisibleSize){
    	// Stored as given with no range check, unlike the hour, minute and second step setters.
    	mPickerOptions.wheelVisibleSize=wheelVisibleSize;
    	return this;
    }

    /**
     * 设置取消按钮颜色
     * @param cancelColor
     * @return
     */
    public TimePickerBuilder setCancelColor(int cancelColor) {
        mPickerOptions.cancelColor=cancelColor;
        return this;
    }
    /**
     * 设置确定按钮颜色
     * @param comfirmColor
     * @return
     */
    public TimePickerBuilder setComfirmColor(int comfirmColor) {
        mPickerOptions.comfirmColor=comfirmColor;
        return this;
    }
    /**
     * 设置是否显示标题栏
     * @param showTitleBar
     * @return
     */
	public TimePickerBuilder setShowTitleBar(boolean showTitleBar){
		mPickerOptions.showTitleBar = showTitleBar;
		return this;
	}
	
	 /**
     * 设置是否显示标题栏时间
     * @param showTitleTime
     * @return
     */
	public TimePickerBuilder setShowTitleTime(boolean showTitleTime) {
		mPickerOptions.showTitleTime = showTitleTime;
		return this;
	}
	
    /**
     * 设置选择器普通字体大小
     * @param wheelNormalSize
     * @return
     */
    public TimePickerBuilder setNormalSize(int wheelNormalSize) {
        mPickerOptions.wheelNormalSize = wheelNormalSize;
        return this;
    }
    
    /**
     * 设置选择器选中字体大小
     * @param wheelSelectSize
     * @return
     */
    public TimePickerBuilder setSelectSize(int wheelSelectSize) {
        mPickerOptions.wheelSelectSize = wheelSelectSize;
        return this;
    }
    /**
     * 设置选择器标签文字大小
     * @param wheelLableSize
     * @return
     */
    public TimePickerBuilder setLableSize(int wheelLableSize) {
        mPickerOptions.wheelLableSize = wheelLableSize;
        return this;
    }
    
    /**
     * 设置分割线颜色
     * @param wheelLineColor
     * @return
     */
    public TimePickerBuilder setDividerColor(int wheelLineColor) {
        mPickerOptions.wheelLineColor = wheelLineColor;
        return this;
    }
    
    /**
     * 设置选择器中间的文字背景颜色
     * @param wheelCenterColor
     * @return
     */
    public TimePickerBuilder setCenterColor(int wheelCenterColor) {
        mPickerOptions.wheelCenterColor = wheelCenterColor;
        return this;
    }
    /**
     * 设置标签文字的颜色
     * @param wheelLableColor
     * @return
     */
    public TimePickerBuilder setLableColor(int wheelLableColor) {
        mPickerOptions.wheelLableColor = wheelLableColor;
        return this;
    }
    
    /**
     * 设置选择器选中的文字颜色
     * @param wheelSelectColor
     * @return
     */
    public TimePickerBuilder setTextSelectColor(int wheelSelectColor) {
        mPickerOptions.wheelSelectColor=wheelSelectColor;
        return this;
    }
    
    /**
     * 设置选择器不可选区域的文字颜色
     * @param wheelDisableColor
     * @return
     */
    public TimePickerBuilder setTextDisableColor(int wheelDisableColor) {
        mPickerOptions.wheelDisableColor=wheelDisableColor;
        return this;
    }
    
    /**
     * 设置选择器普通状态的文字颜色
     * @param wheelNormalColor
     * @return
     */
    public TimePickerBuilder setTextNormalColor(int wheelNormalColor) {
        mPickerOptions.wheelNormalColor = wheelNormalColor;
        return this;
    }
	 /**
	  * 设置是否可以循环，true表示可以支持向上或向下循环滚动
	  * @param isLoop
	  * @return
	  */
	public TimePickerBuilder setLoop(boolean isLoop) {
        mPickerOptions.isLoop=isLoop;
        return this;
    }

    /**
     * 是否是Dialog样式
     * @param isDialog
     * @return
     */
    public TimePickerBuilder setDialog(boolean isDialog) {
        mPickerOptions.isDialog=isDialog;
        return this;
    }

    /**
     * 设置为true表示点击外部可以消失
     * @param cancelable
     * @return
     */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable=cancelable;
        return this;
    }

	 @Deprecated
	 public TimePickerBuilder setYearStep(int size) {
	    if(size>=1&&size<=500){
            mPickerOptions.yearStep=1;
        }
        return this;
    }

	 @Deprecated
	 public TimePickerBuilder setMonthStep(int size) {
	    if(size>=1&&size<=11){
            mPickerOptions.monthStep=1;
        }
        return this;
    }

	 @Deprecated
	 public TimePickerBuilder setDayStep(int size) {
	    if(size>=1&&size<=31){
            mPickerOptions.dayStep=1;
        }
        return this;
    }
	 /**
	  * 设置选择器的小时步长，表示小时的增减相差的小时数，默认为1小时
	  * @param size
	  * @return
	  */
	public TimePickerBuilder setHourStep(int size) {
	    // A value outside 1 to 23 is ignored and the previous step stays, initially 1. For
	    // example, setHourStep(0) and setHourStep(24) both change nothing, while setHourStep(2)
	    // stores 2.
	    if(size>=1&&size<=23){
            mPickerOptions.hourStep=size;
        }
        return this;
    }
	 /**
	  * 设置选择器的分钟步长，表示分钟的增减相差的分钟数，默认为1分钟
	  * @param size
	  * @return
	  */
	public TimePickerBuilder setMintueStep(int size) {
	    // Same rule with a range of 1 to 59: setMintueStep(15) stores 15, and setMintueStep(60)
	    // keeps the old value.
	    if(size>=1&&size<=59){
	    	mPickerOptions.mintueStep=size;
        }
        return this;
    }
	 /**
	  * 设置选择器的秒步长，表示秒的增减相差的秒数，默认为1秒
	  * @param size
	  * @return
	  */
	public TimePickerBuilder setSecondStep(int size) {
	    // An out-of-range seconds step is dropped the same way, leaving the previous value in
	    // place.
	    if(size>=1&&size<=59){
	    	mPickerOptions.secondStep=size;
        }
        return this;
    }

	/**
	 * 设置不可选日期，（disableTimeMap key值为起始时间，value值为终点时间）
	 * @param disableTimeMap 
	 * @return
	 */
	public TimePickerBuilder setDisableRangTime(Map<Calendar, Calendar> disableTimeMap){
		// A fresh map replaces the config's map, so each call discards ranges set by earlier
		// calls, and a null or empty argument leaves no disabled ranges. LinkedHashMap keeps the
		// ranges in the iteration order of the caller's map.
		Map<TimeData, TimeData> timeDataMap=new LinkedHashMap<>();
		if(disableTimeMap!=null&&disableTimeMap.size()>0){
			for(Calendar key:disableTimeMap.keySet()){
				// The key Calendar becomes the range start and its mapped Calendar becomes the
				// range end, each converted to TimeData separately.
				timeDataMap.put(TimeUtil.calendarToTime(key), TimeUtil.calendarToTime(disableTimeMap.get(key)));
			}
		}
		mPickerOptions.disableTimeMap=timeDataMap;
		return this;
	}
	
	/**
	 *  设置单个不可选日期
	 *  @param disableTimeList
	 *  @return
	 */
	public TimePickerBuilder setDisableTime(List<Calendar> disableTimeList){
		// Same replace-on-call rule: a null or empty list stores an empty list, not null.
		List<TimeData> timeList=new ArrayList<>();
		if(disableTimeList!=null&&disableTimeList.size()>0){
			for(Calendar timeData:disableTimeList){
				timeList.add(TimeUtil.calendarToTime(timeData));
			}
		}
		mPickerOptions.disableTime=timeList;
		return this;
	}

	 /**
	  * 设置起始时间
	  * @param startTime
	  * @return
	  */
	 public TimePickerBuilder setStartTime(Calendar startTime){
		 // null clears the stored start time instead of being converted.
		 if(startTime==null){
			 mPickerOptions.startTime=null;
		 }else{
			 mPickerOptions.startTime= TimeUtil.calendarToTime(startTime);
		 }
		 return this;
	 }

	 /**
	  * 设置允许选择的最大时间戳
	  * @param endTime
	  * @return
	  */
	 public TimePickerBuilder setEndTime(Calendar endTime){
		 // The end limit lives on TimePickerConfig rather than on BasePickerConfig with the other
		 // TimeData limits; null clears it.
		 if(endTime==null){
			 mPickerOptions.endTime=null;
		 }else{
			 mPickerOptions.endTime= TimeUtil.calendarToTime(endTime);
		 }
		 return this;
	 }
	 /**
	  * 设置最大月份
	  * @param maxYearMonth 最大时间，设置为null表示清除该值
	  * @return
	  */
	 public TimePickerBuilder setMaxYearMonth(Calendar maxYearMonth){
		 // Sets only the upper month bound and leaves any lower bound from setRangeYearMonth
		 // untouched.
		 if(maxYearMonth==null){
			 mPickerOptions.maxYearMonth=null;
		 }else{
			 mPickerOptions.maxYearMonth= TimeUtil.calendarToTime(maxYearMonth);
		 }
		 return this;
	 }
	 /**
	  * 设置日期范围,月份范围
	  * @param minYearMonth 最小时间，设置为null表示清除该值
	  * @param maxYearMonth 最大时间，设置为null表示清除该值
	  * @return
	  */
	 public TimePickerBuilder setRangeYearMonth(Calendar minYearMonth,Calendar maxYearMonth){

		 // The two bounds are handled independently, so null for one clears just that bound while
		 // the other is still converted and stored.
		 if(minYearMonth==null){
			 mPickerOptions.minYearMonth=null;
		 }else{
			 mPickerOptions.minYearMonth= TimeUtil.calendarToTime(minYearMonth);
		 }

		 if(maxYearMonth==null){
			 mPickerOptions.maxYearMonth=null;
		 }else{
			 mPickerOptions.maxYearMonth= TimeUtil.calendarToTime(maxYearMonth);
		 }
		 return this;
	 }


    /**
     * 设置显示时长
     * @param showDuration
     * @return
     */
    public TimePickerBuilder setShowDuration(boolean showDuration) {
        mPickerOptions.showDuration = showDuration;
        return this;
    }

     /**
     * 是否显示当前的日期信息（如：今,周X等）
     * @param showTodayIcon
     * @return
     */
    public TimePickerBuilder setShowTodayIcon(boolean showTodayIcon) {
        mPickerOptions.showTodayIcon = showTodayIcon;
        return this;
    }

    /**
     * 直接选择当天日期该功能仅支持DATE_PICKER模式
     * @param selectToday true直接点击确定后选择今天的日期
     * @return
     */
    public TimePickerBuilder setSelectToday(boolean selectToday) {
        mPickerOptions.selectToday = selectToday;
        return this;
    }
    
    /**
     * 设置是否允许所选时间点选择，默认为true
     * @param allowChoose
     * @return
     */
    public TimePickerBuilder setAllowChoose(boolean allowChoose) {
        mPickerOptions.allowChoose = allowChoose;
        return this;
    }

	/**
	 * 设置支持的小时配置
	 * @param hourMap 指定的小时时间，key值为小时数（0~23）,value值为分钟数（0~59）
	 * @return
	 */
	public TimePickerBuilder setEnableHour(Map<Integer,Integer> hourMap) {
		// Replaces the empty HashMap default with the caller's own map object; a null argument is
		// stored as null.
		mPickerOptions.hourMap = hourMap;
		return this;
	}
	
	/**
	 * 滚动正常选择之后返回当前选择的时间 
	 * 该监听器配置为时间差值的形式，内里会做时间差的转换，开发者只需给自己钟意的时间加上时间差,
	 * 就能获取到当前的时间。
	 * @param selectTimeListener
	 * @return
	 * 该接口不再被建议使用
	 */
	@Deprecated
	public TimePickerBuilder setOnSelectResultListener(OnSelectResultListener selectTimeListener){
		mPickerOptions.selectTimeListener=selectTimeListener;
		return this;
	}
	/**
	 * 对返回的结果集，进行时间预处理，
	 * @param resultListener
	 * @return
	 */
	public TimePickerBuilder setOnResultListener(OnResultListener resultListener){
		mPickerOptions.resultListener=resultListener;
		return this;
	}
	
	 /**
     * 取消的监听
     * @param onCancelListener
     * @return
     */
    public TimePickerBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        mPickerOptions.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * 日历的模型,如果没有设置，将使用默认的实现,默认的日历实现类为CalendarModel
     *
     * @param calendarModel
	 *
     * @return
     */
    public TimePickerBuilder setCalendarModel(ICalendarModel calendarModel){
    	// If this is left null, build() creates a CalendarModel from the stored context for the
    	// calendar layouts.
    	mPickerOptions.calendarModel = calendarModel;
    	return this;
    }

    /**
     * 设置是否需要选择开始时间
     * @param selectStartTime
     *
     * @return
     */
    public TimePickerBuilder setSelectStartTime(boolean selectStartTime){
    	mPickerOptions.selectStartTime = selectStartTime;
    	return this;
    }

	/**
	 * 创建时间选择器，日期类样式返回DatePickerView，其余返回TimePickerView
	 * @return
	 */
	public BasePickerView build(){
		FunctionType type = mPickerOptions.functionType;
		// The four calendar function types lead to DatePickerView; TIME_PICKER and
		// TIMES_RANGE_PICKER fall to the else branch.
		if(type == FunctionType.DATE_PICKER ||
				type == FunctionType.DATE_MULTI_PICKER ||
				type == FunctionType.DATE_RANGE_PICKER ||
				type == FunctionType.DATE_AND_TIEM_PICKER){
			if(mPickerOptions.calendarModel == null){
				// The model is created once and kept on the config, so a later build() reuses it
				// instead of creating another.
				mPickerOptions.calendarModel = new CalendarModel(mPickerOptions.context);
			}
			// The selection mode is set on every build, overriding any mode a caller-supplied
			// model already had. DATE_AND_TIEM_PICKER falls to SINGLE_MODEL.
			if(type == FunctionType.DATE_RANGE_PICKER){
				mPickerOptions.calendarModel.setSelectModel(SelectModel.RANGE_MODEL);
			}else if(type == FunctionType.DATE_MULTI_PICKER){
				mPickerOptions.calendarModel.setSelectModel(SelectModel.MULTI_MODEL);
			}else{
				mPickerOptions.calendarModel.setSelectModel(SelectModel.SINGLE_MODEL);
			}
			return new DatePickerView(mPickerOptions);
		}else{
			// Wheel layouts end up here, including the *_OF_TIME ones that show a date.
			return new TimePickerView(mPickerOptions);
		}

	}


}
