/*
 * Shows a picked date or time as text in up to five value fields with separator fields between
 * them. setViewType picks which fields appear and which separator is used for a TimeUnit. The setX
 * methods fill one field each and make it larger and bold when highlighted. getString then joins
 * the visible text back into one string. The whole row is forced to left-to-right, so field order
 * and reading order stay fixed.
 */
package com.nd.sdp.android.common.timepicker2.view.time;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;

public class TimeView extends LinearLayout {

    private Context mContext;
    private View view;
    /**
     * Fields 1–3 are the main value slots and tip1/tip2 the separators between them. tvHour, tip4
     * and tvMin form an extra time part that only YEAR_MONTH_DAY_HOURS_MINS shows.
     */
    private TextView tvYearOrHour, tvTipLeft, tvMonthOrMinute, tvTipRight, tvDayOrSecond, tvHour, tvTip, tvMin;
    private TimeUnit timeUnit;

    public TimeView(Context context) {
        super(context);
        init(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // returned view is this same view.
        view = LayoutInflater.from(context).inflate(R.layout.layout_nd_time_view, this);
        // Forcing LTR keeps, for example, hour before minute in right-to-left locales, so the text
        // on screen matches the order getString builds.
        view.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        view.setTextDirection(TEXT_DIRECTION_LTR);
        tvYearOrHour = view.findViewById(R.id.tv_nd_text1);
        tvTipLeft = view.findViewById(R.id.tv_nd_text_tip1);
        tvMonthOrMinute = view.findViewById(R.id.tv_nd_text2);
        tvTipRight = view.findViewById(R.id.tv_nd_text_tip2);
        tvDayOrSecond = view.findViewById(R.id.tv_nd_text3);
        tvHour = view.findViewById(R.id.tv_nd_text4);
        tvMin = view.findViewById(R.id.tv_nd_text5);
        tvTip = view.findViewById(R.id.tv_nd_text_tip4);
        // Every value field starts at the normal size and weight, and " : " is the default
        // separator for the time units below that do not change it.
        setScale(false, tvMonthOrMinute, tvYearOrHour, tvDayOrSecond, tvHour, tvMin);
        setGravity(Gravity.CENTER);
        setTip(" : ");
    }

    /**
     * Each setter sets the text and the highlight of its own field only, so fields that were
     * highlighted earlier keep their size until resetView or their own setter runs.
     */
    public void setMonthOrMinute(String monthOrMinute, boolean willHighlight) {
        tvMonthOrMinute.setText(monthOrMinute);
        setScale(willHighlight, tvMonthOrMinute);
    }

    public void setYearOrHour(String yearOrHour, boolean willHighlight) {
        tvYearOrHour.setText(yearOrHour);
        setScale(willHighlight, tvYearOrHour);
    }

    public void setDayOrSecond(String dayOrSecond, boolean willHighlight) {
        tvDayOrSecond.setText(dayOrSecond);
        setScale(willHighlight, tvDayOrSecond);
    }

    public void setHour(String hour, boolean willHighlight) {
        tvHour.setText(hour);
        setScale(willHighlight, tvHour);
    }

    public void setMin(String min, boolean willHighlight) {
        tvMin.setText(min);
        setScale(willHighlight, tvMin);
    }

    public void setTip(String tip) {
        tvTipLeft.setText(tip);
        tvTipRight.setText(tip);
    }

    /**
     * setViewType only hides fields and shows the hour/minute part; it never shows hidden fields
     * again, so a second call with another unit keeps the first call's hidden fields. For example,
     * MONTH_DAY hides the first field and its separator and switches to "-", so "03" and "15" read
     * as "03-15".
     */
    public void setViewType(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        switch (timeUnit) {
            case MONTH_DAY:
                WheelUtils.hideViews(tvYearOrHour, tvTipLeft);
                setTip("-");
                break;
            case HOURS_MINS:
                WheelUtils.hideViews(tvDayOrSecond, tvTipRight);
                break;
            case MINS_SECOND:
                WheelUtils.hideViews(tvYearOrHour, tvTipLeft);
                break;
            case YEAR_MONTH:
                WheelUtils.hideViews(tvDayOrSecond, tvTipRight);
                setTip("-");
                break;
            case YEAR_MONTH_DAY:
                setTip("-");
                break;
            case YEAR_MONTH_DAY_HOURS_MINS:
                setTip("-");
                // For this unit the hour and minute are appended after the day with no separator
                // between them. getString uses the same rule, so a day of "15" followed by "09"
                // and "30" gives "1509:30".
                tvHour.setVisibility(VISIBLE);
                tvMin.setVisibility(VISIBLE);
                tvTip.setVisibility(VISIBLE);
                tvTip.setText(":");
                break;
            case YEAR:
                WheelUtils.hideViews(tvMonthOrMinute, tvTipLeft, tvDayOrSecond, tvTipRight);
                break;
            default:
                break;
        }
    }

    /**
     * Sizes are read as pixel dimensions and applied in px units, so the dimension value is not
     * scaled a second time. Highlighted text uses fontsize1 and bold, normal text uses fontsize4.
     */
    private void setScale(boolean willHighlight, TextView... tvs) {
        for (TextView tv : tvs) {
            if (willHighlight) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize1));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize4));
            }
        }
    }

    public void resetView() {
        setScale(false, tvYearOrHour, tvMonthOrMinute, tvDayOrSecond, tvMin, tvHour);
    }

    /**
     * Passes the state to all eight text views, including the separators, so selector colours
     * change together. super is not called, so this layout's own selected flag is not changed.
     */
    @Override
    public void setSelected(boolean selected) {
        tvYearOrHour.setSelected(selected);
        tvTipLeft.setSelected(selected);
        tvDayOrSecond.setSelected(selected);
        tvTipRight.setSelected(selected);
        tvMonthOrMinute.setSelected(selected);
        tvHour.setSelected(selected);
        tvMin.setSelected(selected);
        tvTip.setSelected(selected);
    }

    /**
     * Hidden fields add no text here. Each part is trimmed, so the " : " separator
     * becomes ":". For example, "09", " : ", "30" with empty remaining fields gives "09:30".
     */
    public String getString() {
        String time;
        time = visibleText(tvYearOrHour) +
                visibleText(tvTipLeft) +
                visibleText(tvMonthOrMinute) +
                visibleText(tvTipRight) +
                visibleText(tvDayOrSecond);
        // The hour/minute part is added based on timeUnit rather than visibility. It is the only
        // way it can reach the result, and it is left out whenever setViewType was not given this
        // unit.
        if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
            time += tvHour.getText().toString().trim() + tvTip.getText().toString().trim() + tvMin.getText().toString().trim();
        }
        return time;
    }

    private String visibleText(TextView tv) {
        return tv.getVisibility() == VISIBLE ? tv.getText().toString().trim() : "";
    }
}
