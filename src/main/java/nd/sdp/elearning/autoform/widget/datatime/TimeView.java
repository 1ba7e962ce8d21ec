/*
 * A scrolling picker for hour and minute built from three number wheels, with the seconds wheel's
 * container hidden. Construction inflates a layout, binds the wheels, fills them with
 * WheelNumberAdapter ranges and attaches this view as their change listener. Any wheel change, and
 * registering a listener, makes onChanged report all three current indexes to a single
 * OnTimeChangeListener. The hidden seconds wheel still exists and its index, 0 unless set through
 * setCurrentTime, is always passed as the third value.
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
 * Picker for hour and minute; the second wheel is hidden.
 */
public class TimeView extends FrameLayout implements OnWheelChangedListener {

    /**
     * Containers around each wheel; only the seconds container's visibility is changed.
     */
    private View mFlHour;
    private View mFlMinute;
    private View mFlSecond;

    private WheelView mWvHour;
    private WheelView mWvMinute;
    private WheelView mWvSecond;

    /**
     * Holds the one registered listener; a new call to setOnDateChangeListener replaces it.
     */
    private OnTimeChangeListener mOnDateSelectListener;

    private Calendar mCalendar = Calendar.getInstance();

    int type;

    public TimeView(Context context) {
        super(context);
        init(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; attachToRoot is true so the wheels are found among this
     * view's own children.
     */
    void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.autoform_widget_hms, this, true);

        mWvHour = (WheelView) findViewById(R.id.wv_hour);
        mWvMinute = (WheelView) findViewById(R.id.wv_minute);
        mWvSecond = (WheelView) findViewById(R.id.wv_second);

        mFlHour = findViewById(R.id.fl_hour);
        mFlMinute = findViewById(R.id.fl_minute);
        mFlSecond = findViewById(R.id.fl_second);
        // GONE removes the seconds column from layout, while its wheel keeps working and is still
        // configured and reported below.
        mFlSecond.setVisibility(GONE);

        mCalendar = Calendar.getInstance();
        configWheelView();
    }

    /**
     * Listeners are detached while each wheel gets its adapter and is reset to item 0, then
     * reattached, so the resets are not reported through onChanged.
     */
    void configWheelView() {

        removeChangingListener();
        {
            configHourView();
            configMinuteView();
            configSecondView();
        }
        addChangingListener();


    }

    void removeChangingListener() {
        mWvHour.removeChangingListener(this);
        mWvMinute.removeChangingListener(this);
        mWvSecond.removeChangingListener(this);
    }

    void addChangingListener() {
        mWvHour.addChangingListener(this);
        mWvMinute.addChangingListener(this);
        mWvSecond.addChangingListener(this);
    }

    /**
     * Arguments are not used; the callback always reads the three wheel indexes, which map
     * directly to hour, minute and second values because each adapter starts at 0.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (mOnDateSelectListener != null) {
            mOnDateSelectListener.onTimeChanged(mWvHour.getCurrentItem(),
                    mWvMinute.getCurrentItem(), mWvSecond.getCurrentItem());
        }
    }

    /**
     * Count 24 from start 0 gives items 0 to 23.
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
     * Count 60 from start 0 gives items 0 to 59.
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
     * Configured the same as the minute wheel even though its container is hidden in init.
     */
    void configSecondView() {
        WheelView v = mWvSecond;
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
     * Each value is used directly as a wheel index, which is valid because every adapter here
     * starts at 0.
     */
    public void setCurrentTime(int hour, int minute, int second) {
        mWvHour.setCurrentItem(hour);
        mWvMinute.setCurrentItem(minute);
        mWvSecond.setCurrentItem(second);
    }

    private int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * A non-null listener receives the current selection at once through onChanged.
     */
    public void setOnDateChangeListener(
            OnTimeChangeListener onDateChangeListener) {
        mOnDateSelectListener = onDateChangeListener;

        if (mOnDateSelectListener != null) {
            onChanged(null, -1, -1);
        }
    }

    public interface OnTimeChangeListener {

        void onTimeChanged(int hour, int minute, int second);
    }
}
