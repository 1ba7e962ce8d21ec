/*
 * A scrolling picker that lets the user choose a day of the current year, an hour and a minute on
 * three wheels. Construction inflates a layout, binds its three wheels and fills each with a
 * WheelNumberAdapter. The day wheel overrides item text to show month, day and weekday, using a
 * shared Calendar. Whenever any wheel changes, and once when a listener is registered, onChanged
 * reads all three current indexes and passes them to the single OnYearTimeChangeListener. The
 * reported day is a zero-based index into the year, not a day of the month.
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

/**
 * Picker for a day of the current year plus hour and minute.
 */
public class TimeOfYearView extends FrameLayout implements OnWheelChangedListener {

    /**
     * Containers from the layout around each wheel, looked up in init alongside the wheels.
     */
    private View mFlDay;
    private View mFlHour;
    private View mFlMinute;

    /**
     * The day, hour and minute wheels come from the layout's wv_hour, wv_minute and wv_second
     * slots in that order, so the layout's first wheel shows days.
     */
    private WheelView mWvDay;
    private WheelView mWvHour;
    private WheelView mWvMinute;

    /**
     * Only one listener is kept; registering another replaces it.
     */
    private OnYearTimeChangeListener mOnDateSelectListener;

    /**
     * Shared by the day adapter, whose getItemText moves this calendar to each item's day before
     * reading month, day and weekday from it.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Field initialisers run after the FrameLayout constructor and before init, so getResources is
     * already usable here.
     */
    private final String MONTH_UNIT = getResources().getString(R.string.autoform_month);
    private final String DAY_UNIT = getResources().getString(R.string.autoform_day);
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so the array must hold seven names starting with
     * Sunday (DAY_OF_WEEK 1).
     */
    private final String[] WEEK = getResources().getStringArray(R.array.autoform_week);

    int type;

    public TimeOfYearView(Context context) {
        super(context);
        init(context);
    }

    public TimeOfYearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeOfYearView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor; it inflates into this view with attachToRoot true, so the
     * findViewById calls below search the inflated children.
     */
    void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_dhm, this, true);

        mWvDay = (WheelView) findViewById(R.id.wv_hour);
        mWvHour = (WheelView) findViewById(R.id.wv_minute);
        mWvMinute = (WheelView) findViewById(R.id.wv_second);

        mFlDay = findViewById(R.id.fl_hour);
        mFlHour = findViewById(R.id.fl_minute);
        mFlMinute = findViewById(R.id.fl_second);

        // A fresh instance is taken here, so the day count and labels are based on the year
        // current at construction time.
        mCalendar = Calendar.getInstance();
        configWheelView();
    }

    /**
     * Listeners are taken off while the wheels are filled and reset to item 0, then put back, so
     * onChanged only hears changes made after setup.
     */
    void configWheelView() {

        removeChangingListener();
        {
            configDayView();
            configHourView();
            configMinuteView();
        }
        addChangingListener();

    }

    void removeChangingListener() {
        mWvDay.removeChangingListener(this);
        mWvHour.removeChangingListener(this);
        mWvMinute.removeChangingListener(this);
    }

    void addChangingListener() {
        mWvDay.addChangingListener(this);
        mWvHour.addChangingListener(this);
        mWvMinute.addChangingListener(this);
    }

    /**
     * The wheel and value arguments are ignored: every call reports the current index of all three
     * wheels, which is why setOnDateChangeListener can call it with null and -1.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (mOnDateSelectListener != null) {
            mOnDateSelectListener.onYearTimeChanged(mWvDay.getCurrentItem(),
                    mWvHour.getCurrentItem(),
                    mWvMinute.getCurrentItem());
        }
    }

    /**
     * Builds a wheel with one item per day of the calendar's year, 365 or 366 as returned by
     * getActualMaximum, numbered from index 0.
     */
    void configDayView() {
        WheelView v = mWvDay;
        WheelNumberAdapter a = new WheelNumberAdapter(getContext(), 0,
                mCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            @Override
            protected CharSequence getItemText(int index) {

                // DAY_OF_YEAR is one-based, so index 0 is the first day; for example index 31 sets
                // day 32, which is the first of the second month, and the label starts with 2,
                // MONTH_UNIT, 1 and DAY_UNIT.
                mCalendar.set(Calendar.DAY_OF_YEAR, index + 1);
                // MONTH is zero-based in Calendar, hence the +1 before the month unit.
                return (mCalendar.get(Calendar.MONTH) + 1) + MONTH_UNIT
                        + mCalendar.get(Calendar.DAY_OF_MONTH) + DAY_UNIT + " " +
                        WEEK[mCalendar.get(Calendar.DAY_OF_WEEK) - 1];
            }
        };
        v.setViewAdapter(a);
        v.setTextColor(getColor(R.color.autoform_widget_wheel_current),
                getColor(R.color.autoform_widget_wheel_second));
        v.setTextColor(
                new int[]{getColor(R.color.autoform_widget_wheel_current),
                        getColor(R.color.autoform_widget_wheel_second),
                        getColor(R.color.autoform_widget_wheel_third)});
        v.setTextSize(20, 14);
        v.setCurrentItem(0);
    }

    /**
     * Start 0 with count 24 yields the items 0 to 23, and item index equals the hour.
     */
    void configHourView() {
        WheelView v = mWvHour;
        WheelNumberAdapter a = new WheelNumberAdapter(getContext(), 0, 24);
        v.setViewAdapter(a);
        v.setTextColor(getColor(R.color.autoform_widget_wheel_current),
                getColor(R.color.autoform_widget_wheel_second));
        v.setTextColor(
                new int[]{getColor(R.color.autoform_widget_wheel_current),
                        getColor(R.color.autoform_widget_wheel_second),
                        getColor(R.color.autoform_widget_wheel_third)});
        v.setTextSize(20, 14);
        v.setCurrentItem(0);
    }

    /**
     * Start 0 with count 60 yields minutes 0 to 59, each index equal to its value.
     */
    void configMinuteView() {
        WheelView v = mWvMinute;
        WheelNumberAdapter a = new WheelNumberAdapter(getContext(), 0, 60);
        v.setViewAdapter(a);
        v.setTextColor(getColor(R.color.autoform_widget_wheel_current),
                getColor(R.color.autoform_widget_wheel_second));
        v.setTextColor(
                new int[]{getColor(R.color.autoform_widget_wheel_current),
                        getColor(R.color.autoform_widget_wheel_second),
                        getColor(R.color.autoform_widget_wheel_third)});
        v.setTextSize(20, 14);
        v.setCurrentItem(0);
    }

    /**
     * Despite the parameter names, the first argument sets the day-of-year index, the second the
     * hour and the third the minute.
     */
    public void setCurrentTime(int hour, int minute, int second) {
        mWvDay.setCurrentItem(hour);
        mWvHour.setCurrentItem(minute);
        mWvMinute.setCurrentItem(second);
    }

    private int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Setting a non-null listener immediately pushes the current three indexes to it, so the
     * caller gets an initial value without touching a wheel.
     */
    public void setOnDateChangeListener(
            OnYearTimeChangeListener onDateChangeListener) {
        mOnDateSelectListener = onDateChangeListener;

        if (mOnDateSelectListener != null) {
            onChanged(null, -1, -1);
        }
    }

    /**
     * Receives the zero-based day of the year, the hour 0 to 23 and the minute 0 to 59, each
     * straight from a wheel index.
     */
    public interface OnYearTimeChangeListener {

        void onYearTimeChanged(int day, int hour, int minute);
    }
}
