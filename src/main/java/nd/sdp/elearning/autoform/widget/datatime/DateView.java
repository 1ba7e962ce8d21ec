/*
 * Shows year, month and day wheels that together pick one calendar date and report each change to
 * an OnDateChangeListener. init inflates the layout and configures every wheel to today, and
 * setYearRange reruns that configuration for a new span. onChanged reads all three positions into
 * the shared mCalendar, clamps the day to the month's length, rebuilds the day wheel after a year
 * or month move, and passes the date on. setType only hides or shows the wheel frames.
 */
package nd.sdp.elearning.autoform.widget.datatime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Calendar;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.wheel.OnWheelChangedListener;
import nd.sdp.elearning.autoform.widget.wheel.WheelView;

public class DateView extends FrameLayout implements OnWheelChangedListener {
	
	private WheelView mWvYear;
	private View mFlYear;
	private WheelView mWvMonth;
	private View mFlMonth;
	private WheelView mWvDay;
	private View mFlDay;
	private Calendar mCalendar;
	private OnDateChangeListener mOnDateSelectListener;
	/**
	 * The year wheel starts 65 years before the current year and holds 75 entries, so the current
	 * year sits at index 65 with nine later years after it.
	 */
	private int mBeginYear = Calendar.getInstance().get(Calendar.YEAR) - 65;
	private int mYearCount = 75;
	int type ;
	
	public DateView(Context context) {
        super(context);
        init(context);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
	
	void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.autoform_widget_dateview, this, true);
		mWvYear = (WheelView)findViewById(R.id.wv_year);
		mWvMonth = (WheelView)findViewById(R.id.wv_month);
		mWvDay = (WheelView)findViewById(R.id.wv_day);
		mFlYear = findViewById(R.id.fl_year);
		mFlMonth = findViewById(R.id.fl_month);
		mFlDay = findViewById(R.id.fl_day);
		// This must be set before configWheelView, because configDayView takes its day count and
		// start position from it.
		mCalendar = Calendar.getInstance();
		
		configWheelView();
	}
	
	/**
	 * Listeners come off before the wheels are refilled and repositioned and go back on
	 * afterwards, so whatever the wheels report during reconfiguration does not reach onChanged.
	 */
	void configWheelView() {
	    removeChangingListener();
		configYearView();
		configMonthView();
		configDayView();
		addChangingListener();
	}
	
	/***
	 * 设置年份选择范围
	 * @param beginYear [beginYear, endYear]
	 * @param endYear
	 */
	public void setYearRange(int beginYear, int endYear) {
		// The range is inclusive: a begin of 5 and an end of 15 give 11 entries.
		mBeginYear = beginYear;
		mYearCount = endYear - beginYear + 1;
		configWheelView();
	}
	
	void removeChangingListener() {
	    mWvYear.removeChangingListener(this);
        mWvMonth.removeChangingListener(this);
        mWvDay.removeChangingListener(this);
	}
	
	void addChangingListener() {
	    mWvYear.addChangingListener(this);
	    mWvMonth.addChangingListener(this);
	    mWvDay.addChangingListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	    Calendar cld = mCalendar;
	    // Setting day 1 before year and month makes getActualMaximum measure the chosen month;
	    // with a 31st still set, a 30-day month would roll into the next one.
	    cld.set(Calendar.DAY_OF_MONTH, 1);
	    cld.set(Calendar.YEAR, mBeginYear + mWvYear.getCurrentItem());
	    cld.set(Calendar.MONTH, mWvMonth.getCurrentItem());
	    // The day index is zero-based, so a selected 31st (index 30) in a 28-day month becomes the
	    // 28th.
	    if (mWvDay.getCurrentItem() + 1 > cld.getActualMaximum(Calendar.DAY_OF_MONTH)) {
	        cld.set(Calendar.DAY_OF_MONTH, cld.getActualMaximum(Calendar.DAY_OF_MONTH));
	    } else {
	        cld.set(Calendar.DAY_OF_MONTH, mWvDay.getCurrentItem() + 1);
	    }
	    // Only a year or month change can alter the month length, so only then does the day wheel
	    // get a fresh adapter and an index pulled inside it, e.g. 30 becomes 27. A null wheel
	    // skips this.
	    if (wheel == mWvYear || wheel == mWvMonth) {
            WheelNumberAdapter adapter = new WheelNumberAdapter(getContext(), 1, cld.getActualMaximum(Calendar.DAY_OF_MONTH));
            mWvDay.setViewAdapter(adapter);
            if (mWvDay.getCurrentItem() >= cld.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                mWvDay.setCurrentItem(cld.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
            }
        }
        if (mOnDateSelectListener != null) {
            // The month is zero-based, as Calendar.MONTH gives it.
            mOnDateSelectListener.onDateChanged(cld.get(Calendar.YEAR), cld.get(Calendar.MONTH), cld.get(Calendar.DAY_OF_MONTH));
        }
	}

	void configYearView() {
		WheelView wvYear = mWvYear;
		WheelNumberAdapter adapter = new WheelNumberAdapter(getContext(), mBeginYear, mYearCount);
		wvYear.setViewAdapter(adapter);
		wvYear.setTextColor(getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second));
		wvYear.setTextColor(new int[]{getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second), getColor(R.color.autoform_widget_wheel_third)});
		wvYear.setTextSize(20,14);
		wvYear.setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - mBeginYear);
	}
	
	void configMonthView() {
		WheelView wvMonth = mWvMonth;
		WheelNumberAdapter adapter = new WheelNumberAdapter(getContext(), 1, 12);
		wvMonth.setViewAdapter(adapter);
		wvMonth.setTextColor(getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second));
		wvMonth.setTextColor(new int[]{getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second), getColor(R.color.autoform_widget_wheel_third)});
		wvMonth.setTextSize(20,14);
		wvMonth.setCurrentItem(mCalendar.get(Calendar.MONTH));
	}
	
	void configDayView() {
		WheelView wvDay = mWvDay;
		// The day count comes from mCalendar's month, which is today at init and the last reported
		// date after setYearRange.
		WheelNumberAdapter adapter = new WheelNumberAdapter(getContext(), 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		wvDay.setViewAdapter(adapter);
		wvDay.setTextColor(getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second));
		wvDay.setTextColor(new int[]{getColor(R.color.autoform_widget_wheel_current), getColor(R.color.autoform_widget_wheel_second), getColor(R.color.autoform_widget_wheel_third)});
		wvDay.setTextSize(20,14);
		wvDay.setCurrentItem(mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
	}
	
	/**
	 * Expects a zero-based month and a 1-based day: year beginYear+3, month 1, day 15 selects
	 * items 3, 1 and 14. The day wheel is rebuilt only in onChanged.
	 */
	public void setCurrentDate(int year, int month, int day) {
		mWvYear.setCurrentItem(year - mBeginYear);
		mWvMonth.setCurrentItem(month);
		mWvDay.setCurrentItem(day - 1);
	}
	
	private int getColor(int res) {
		return getResources().getColor(res);
	}
	
	public void setOnDateChangeListener(OnDateChangeListener onDateSelectListener) {
		mOnDateSelectListener = onDateSelectListener;
		if (mOnDateSelectListener != null) {
			// Calls onChanged at once with a null wheel, so the new listener receives the date
			// already on the wheels.
			onChanged(null, -1, -1);
		}
	}
	
	/**
	 * 通过 type 决定显示的最高精度：1 年，2 年月，3 年月日
	 */
	public void setType(int type)
	{
		this.type=type;
		// A type other than 1, 2 or 3 is stored but leaves visibility unchanged.
		switch (type)
		{
			case 1:
				mFlYear.setVisibility(VISIBLE);
				mFlMonth.setVisibility(GONE);
				mFlDay.setVisibility(GONE);
				break;
			case 2:
				mFlYear.setVisibility(VISIBLE);
				mFlMonth.setVisibility(VISIBLE);
				mFlDay.setVisibility(GONE);
				break;
			case 3:
				mFlYear.setVisibility(VISIBLE);
				mFlMonth.setVisibility(VISIBLE);
				mFlDay.setVisibility(VISIBLE);
				break;
		}
	}
	

	/***
	 * 日期选择监听
	 */
	public static interface OnDateChangeListener {
		/**
		 * The month is zero-based (0 is January), and the day is the day of month from 1.
		 */
		void onDateChanged(int year, int month, int day);
	}

}
