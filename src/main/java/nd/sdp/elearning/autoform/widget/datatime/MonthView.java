/*
 * Shows a year wheel and a month wheel, reusing the date layout with its day wheel hidden, and
 * reports the pair to an OnMonthChangeListener. The instance initializer sets the year range, init
 * configures both wheels to today, and setYearRange reconfigures them. onChanged copies both
 * positions into mCalendar and passes the year and a zero-based month on.
 */
package nd.sdp.elearning.autoform.widget.datatime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Calendar;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.wheel.NumericWheelAdapter;
import nd.sdp.elearning.autoform.widget.wheel.OnWheelChangedListener;
import nd.sdp.elearning.autoform.widget.wheel.WheelView;

/***
 * 月份选择控件
 */
public class MonthView extends FrameLayout implements OnWheelChangedListener {
	
	private WheelView mWvYear;
	private WheelView mWvMonth;
	private Calendar mCalendar;
	private OnMonthChangeListener mOnDateSelectListener;
	private int mBeginYear;
	private int mYearCount;
	
	public MonthView(Context context) {
        super(context);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    {
        // An instance initializer runs right after super() and before the constructor body, so
        // these values exist when init builds the year wheel; the default covers 65 years back and
        // 9 ahead.
        mCalendar = Calendar.getInstance();
        mBeginYear = mCalendar.get(Calendar.YEAR) - 65;
        mYearCount = 75;
    }
	
	void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.autoform_widget_dateview, this, true);
		mWvYear = (WheelView)findViewById(R.id.wv_year);
		mWvMonth = (WheelView)findViewById(R.id.wv_month);
		// The day wheel stays in the layout but is hidden, and it is never configured or listened
		// to.
		findViewById(R.id.wv_day).setVisibility(View.GONE);
		configWheelView();
	}
	
	void configWheelView() {
	    // Detaching during the refill keeps the wheels' own repositioning away from onChanged
	    // until both wheels are configured.
	    removeChangingListener();
		configYearView();
		configMonthView();
		addChangingListener();
	}
	
	/***
	 * 设置年份选择范围
	 * @param beginYear [beginYear, endYear]
	 * @param endYear
	 */
	public void setYearRange(int beginYear, int endYear) {
		mBeginYear = beginYear;
		mYearCount = endYear - beginYear + 1;
		configWheelView();
	}
	
	void removeChangingListener() {
	    mWvYear.removeChangingListener(this);
        mWvMonth.removeChangingListener(this);
	}
	
	void addChangingListener() {
	    mWvYear.addChangingListener(this);
	    mWvMonth.addChangingListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	    Calendar cld = mCalendar;
	    
	    // The year is mBeginYear plus the wheel index, and the month index maps straight to
	    // Calendar.MONTH, 0 for January.
	    cld.set(Calendar.YEAR, mBeginYear + mWvYear.getCurrentItem());
	    cld.set(Calendar.MONTH, mWvMonth.getCurrentItem());
	    
        if (mOnDateSelectListener != null) {
            mOnDateSelectListener.onMonthChanged(cld.get(Calendar.YEAR), cld.get(Calendar.MONTH));
        }
	}

	void configYearView() {
		WheelView wvYear = mWvYear;
		NumericWheelAdapter adapter = new NumericWheelAdapter(getContext(), mBeginYear, mYearCount);
		wvYear.setViewAdapter(adapter);
		wvYear.setTextColor(getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second));
		wvYear.setTextColor(new int[]{getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second), getColor(R.color.autoform_widget_wheel_third)});
		wvYear.setTextSize(20,14);
		// This starts on the current year's offset from mBeginYear, which is 65 with the default
		// range.
		wvYear.setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - mBeginYear);
	}
	
	void configMonthView() {
		WheelView wvMonth = mWvMonth;
		NumericWheelAdapter adapter = new NumericWheelAdapter(getContext(), 1, 12);
		wvMonth.setViewAdapter(adapter);
		wvMonth.setTextColor(getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second));
		wvMonth.setTextColor(new int[]{getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second), getColor(R.color.autoform_widget_wheel_third)});
		wvMonth.setTextSize(20,14);
		wvMonth.setCurrentItem(mCalendar.get(Calendar.MONTH));
	}
	
	/**
	 * month is zero-based, and year must lie inside the configured range for a valid index: year
	 * mBeginYear+2, month 11 selects items 2 and 11.
	 */
	public void setCurrentMonth(int year, int month) {
		mWvYear.setCurrentItem(year - mBeginYear);
		mWvMonth.setCurrentItem(month);
	}
	
	private int getColor(int res) {
		return getResources().getColor(res);
	}
	
	public void setOnMonthChangeListener(OnMonthChangeListener onDateSelectListener) {
		mOnDateSelectListener = onDateSelectListener;
		if (mOnDateSelectListener != null) {
			// Reports the current selection at once to the new listener, passing a null wheel.
			onChanged(null, -1, -1);
		}
	}
	
	/***
	 * 月份选择监听
	 */
	public static interface OnMonthChangeListener {
		/**
		 * month is zero-based, as Calendar.MONTH gives it.
		 */
		void onMonthChanged(int year, int month);
	}
}
