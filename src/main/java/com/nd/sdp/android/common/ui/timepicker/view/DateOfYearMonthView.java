/*
 * Shows a year-and-month picker. It reuses the Gregorian year-month-day view, hides its day wheel,
 * fixes its width and sets wheel margins. The date still comes from that view's presenter; only
 * the result string is rewritten in a year-month pattern, while the calendar keeps whatever day
 * the presenter holds.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.util.TimePickerViewUtil;
import com.nd.social.wheelview.wheel.WheelView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 描述：年月选择器
 */
public class DateOfYearMonthView extends LinearLayout implements IWheelView {
    private DateOfSonarView mSonarView;

    public DateOfYearMonthView(Context context, PickerConfig config) {
        super(context);

        setGravity(Gravity.CENTER);
        initViews(context, config);
    }

    private void initViews(Context context, PickerConfig config) {
        // The listener is left out, so wheel changes here only update the inner presenter.
        mSonarView = new DateOfSonarView(context, config);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.nd_time_picker_month_year_width),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mSonarView.setLayoutParams(layoutParams);

        // The wheels are found inside the inner view, since it inflated them into its own layout.
        final WheelView yearWheelView = (WheelView) mSonarView.findViewById(R.id.wv_year);
        final WheelView monthWheelView = (WheelView) mSonarView.findViewById(R.id.wv_month_of_year);
        final WheelView dayWheelView = (WheelView) mSonarView.findViewById(R.id.wv_day_of_month);

        final int sideSpacing = (int)context.getResources().getDimension(R.dimen.nd_time_picker_side_padding);
        // Side spacing goes only between year and month. The month's right margin is zeroed
        // because the day wheel next to it is hidden.
        TimePickerViewUtil.setViewRightMargin(yearWheelView, sideSpacing);
        TimePickerViewUtil.setViewLeftMargin(monthWheelView, sideSpacing);
        TimePickerViewUtil.setViewRightMargin(monthWheelView, 0);
        dayWheelView.setVisibility(GONE);

        addView(mSonarView);
    }

    @Override public TimePickerResult getDateResult() {
        TimePickerResult sonarResult = mSonarView.getDateResult();
        SimpleDateFormat sdf = new SimpleDateFormat(getContext().getString(R.string.nd_time_picker_format_three), Locale.US);
        // Only the string is replaced; the Gregorian calendar from the inner view is returned
        // unchanged.
        sonarResult.setResultString(sdf.format(sonarResult.getSonarCalendar().getTime()));
        return sonarResult;
    }
}
