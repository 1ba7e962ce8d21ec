/*
 * Lets the user pick how long before a start time a reminder should fire, with one wheel for the
 * amount and one for the unit (minutes, hours, days). Each wheel change recomputes the reminder
 * time, shows it in the title text and disables confirm when that time is already past. Confirming
 * calls callResult, which turns the selection into a display string and a count of minutes for the
 * listener. The wheels are only set up in initView from onCreate, so callResult needs the dialog
 * created first.
 */
package com.nd.sdp.live.impl.mapply.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;
import com.nd.social.wheelview.wheel.listener.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class TimeRemindIntervalDialog extends MaterialDialog {
    /**
     * Start time in epoch milliseconds. The reminder time is this minus the chosen interval.
     */
    private long beginMillis;
    private WheelView wvInterval;
    private WheelView wvType;
    private TextView tvTitle;
    private IClickListener listener;

    protected TimeRemindIntervalDialog(@NonNull Builder builder, long beginMillis) {
        super(builder);
        this.beginMillis = beginMillis;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void setWheelViewStyle(WheelView wheelView) {
        wheelView.setWheelItemColor(getContext().getResources().getColor(R.color.color3));
        wheelView.setWheelSelectedColor(getContext().getResources().getColor(R.color.color6));
    }

    /**
     * Builds labels from start + step up to end - step. With (0, 60, 1) the wheel shows 1 to 59,
     * so index k always stands for value k + 1.
     */
    private TextWheelAdapter createIntervalAdapter(int start, int end, int step) {
        TextWheelAdapter intervalAdapter = new TextWheelAdapter(getContext());
        List<String> intervalData = new ArrayList<>();
        for (float i = start + step; i < end; i += step) {
            int tempInt = (int) i;
            if (tempInt == i) {
                intervalData.add(String.valueOf(tempInt));
            } else {
                intervalData.add(String.valueOf(i));
            }
        }
        intervalAdapter.setData(intervalData);
        return intervalAdapter;
    }

    /**
     * Computes beginMillis minus the selected interval, writes it into the title and enables
     * confirm only if that time is not in the past.
     */
    private void displayTitle() {
        long remindInterval;
        switch (wvType.getCurrentItem()) {
            case 0:
                // The minute case does not add 1 here, and the extra minute is subtracted below
                // instead. Index 4 (label 5) gives 240000 ms here, then 60000 more, so five
                // minutes in total.
                int min = wvInterval.getCurrentItem();
                remindInterval = min * 60 * 1000;
                break;
            case 1:
                int hour = wvInterval.getCurrentItem();
                hour++;
                // Int arithmetic is enough here, since 23 hours is 82800000 ms.
                remindInterval = hour * 60 * 60 * 1000;
                break;
            case 2:
                int day = wvInterval.getCurrentItem();
                day++;
                // The L suffix makes this long math, because 30 days is 2592000000 ms, more than
                // an int can hold.
                remindInterval = day * 60 * 24 * 60 * 1000L;
                break;
            default:
                remindInterval = 0;
                break;
        }
        long remindTime = beginMillis - remindInterval;
        // The shown time and the check below use the same adjusted value, so the label and the
        // button state agree.
        tvTitle.setText(String.format(getContext().getString(R.string.ndl_apply_form_remind_time_dialog_tip), TimeUtils.millasToDate((wvType.getCurrentItem() == 0 ? (remindTime - 60 * 1000) : remindTime), "yyyy-M-d HH:mm")));

        if ((wvType.getCurrentItem() == 0 ? (remindTime - 60 * 1000) : remindTime) < System.currentTimeMillis()) {
            getActionButton(DialogAction.POSITIVE).setEnabled(false);
            // The message appears each time displayTitle finds a past time.
            RemindUtils.instance.showMessage(getContext(), R.string.ndl_apply_form_remind_time_illegal);
        } else {
            getActionButton(DialogAction.POSITIVE).setEnabled(true);
        }
    }

    private void initView() {
        tvTitle = ((TextView) getCustomView().findViewById(R.id.tv_calculate));
        // The initial title matches the minute wheel at index 0, one minute before the start.
        tvTitle.setText(String.format(getContext().getString(R.string.ndl_apply_form_remind_time_dialog_tip), TimeUtils.millasToDate(beginMillis - 60 * 1000, "yyyy-M-d HH:mm")));
        wvInterval = ((WheelView) getCustomView().findViewById(R.id.wv_interval));
        setWheelViewStyle(wvInterval);
        wvInterval.setCyclic(true);
        wvInterval.setViewAdapter(createIntervalAdapter(0, 60, 1));
        // Any scroll of the amount wheel refreshes the title and the confirm button.
        wvInterval.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                displayTitle();
            }
        });
        wvType = ((WheelView) getCustomView().findViewById(R.id.wv_type));
        setWheelViewStyle(wvType);
        wvType.setCyclic(false);
        wvType.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Switching units swaps the amount labels to 1-59 minutes, 1-23 hours or 1-30
                // days.
                if (newValue == 0) {
                    wvInterval.setViewAdapter(createIntervalAdapter(0, 60, 1));
                } else if (newValue == 1) {
                    wvInterval.setViewAdapter(createIntervalAdapter(0, 24, 1));
                } else if (newValue == 2) {
                    wvInterval.setViewAdapter(createIntervalAdapter(0, 31, 1));
                }
                displayTitle();

            }
        });

        // The unit order here must match the index cases in displayTitle and callResult: 0
        // minutes, 1 hours, 2 days.
        List<String> typeData = new ArrayList<>();
        typeData.add(getContext().getResources().getString(R.string.live_common_min));
        typeData.add(getContext().getResources().getString(R.string.live_common_hour));
        typeData.add(getContext().getResources().getString(R.string.live_common_day));
        TextWheelAdapter typeAdapter = new TextWheelAdapter(getContext());
        typeAdapter.setData(typeData);
        wvType.setViewAdapter(typeAdapter);
        // Runs last because displayTitle reads both wheels and the title view.
        displayTitle();


    }


    public static TimeRemindIntervalDialog newInstance(Context context, long beginMillis) {
        Builder builder = initDialogBuilder(context);
        return new TimeRemindIntervalDialog(builder, beginMillis);
    }


    private static Builder initDialogBuilder(final Context context) {
        Builder builder = new Builder(context);
        builder.customView(LayoutInflater.from(context).inflate(R.layout.live_mapply_dialog_select_remind_custom_time, null), true);
        builder.positiveText(context.getResources().getString(com.nd.sdp.android.common.ui.timepicker.R.string.nd_time_picker_confirm));
        builder.positiveColor(ContextCompat.getColor(context, com.nd.sdp.android.common.ui.timepicker.R.color.nd_time_picker_color_three));
        builder.negativeText(context.getResources().getString(com.nd.sdp.android.common.ui.timepicker.R.string.nd_time_picker_cancel));
        builder.negativeColor(ContextCompat.getColor(context, com.nd.sdp.android.common.ui.timepicker.R.color.nd_time_picker_color_three));
        builder.onPositive(new SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The callback is set on the builder before the dialog exists, so it casts the
                // dialog it receives to reach callResult.
                if (dialog instanceof TimeRemindIntervalDialog) {
                    ((TimeRemindIntervalDialog) dialog).callResult();
                }
            }
        });
        builder.onNegative(new SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * Converts the selection to minutes. value is the label (index + 1), multiplied by 1, 60 or
     * 1440 by unit, so 2 days gives 2880. The per-unit text is then wrapped in one more format
     * string before it goes to the listener.
     */
    public void callResult() {
        String remindIntervalText = "";
        int remindInterval = 0;
        int value = wvInterval.getCurrentItem();
        value++;
        switch (wvType.getCurrentItem()) {
            case 0:
                remindIntervalText = String.format(getContext().getResources().getString(R.string.ndl_apply_form_remind_time_cus_min), String.valueOf(value));
                remindInterval = value;
                break;
            case 1:
                remindIntervalText = String.format(getContext().getResources().getString(R.string.ndl_apply_form_remind_time_cus_hour), String.valueOf(value));
                remindInterval = value * 60;
                break;
            case 2:
                remindIntervalText = String.format(getContext().getResources().getString(R.string.ndl_apply_form_remind_time_cus_day), String.valueOf(value));
                remindInterval = value * 60 * 24;
                break;
            // Only reached for an index outside the three units. The text stays empty and the
            // interval stays 0.
            default:
                break;

        }

        if (listener != null)
            listener.onResult(String.format(getContext().getResources().getString(R.string.ndl_apply_form_remind_time_cus), remindIntervalText), remindInterval);
    }


    public interface IClickListener {
        /**
         * Receives the formatted description and the interval in minutes.
         */
        void onResult(String remindIntervalStr, int remindInterval);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }
}
