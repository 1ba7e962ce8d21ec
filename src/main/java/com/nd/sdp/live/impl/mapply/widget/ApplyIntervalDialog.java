/*
 * Offers a dialog with a cyclic wheel of evenly spaced numbers and reports the chosen one as text.
 * newInstance prepares the builder and stores the range, and onCreate fills the wheel, so
 * callResult only works once the dialog has been created. The confirm button goes through
 * callResult to the listener given to setListener.
 */
package com.nd.sdp.live.impl.mapply.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.live.R;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplyIntervalDialog extends MaterialDialog {
    private WheelView wvInterval;
    /**
     * Labels shown on the wheel, in wheel order, so a wheel index is also an index into this list.
     */
    private List<String> data = new ArrayList<>();
    private float begin;
    private float end;
    private float interval;
    private IClickListener listener;

    protected ApplyIntervalDialog(@NonNull Builder builder, float begin, float end, float interval) {
        super(builder);
        this.begin = begin;
        this.end = end;
        this.interval = interval;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        wvInterval = ((WheelView) getCustomView().findViewById(R.id.wv_interval));
        wvInterval.setCyclic(true);
        wvInterval.setWheelItemColor(getContext().getResources().getColor(R.color.color3));
        wvInterval.setWheelSelectedColor(getContext().getResources().getColor(R.color.color6));
        TextWheelAdapter adapter = new TextWheelAdapter(getContext());
        // Starts one step above begin and stops before end, so neither bound is listed: begin 0,
        // end 60, interval 15 gives 15, 30 and 45. At least one value must fit, or callResult has
        // no label to read.
        for (float i = begin + interval; i < end; i += interval) {
            int tempI = (int) i;
            // Whole values drop the decimal part, so 30.0 is shown as "30" while 1.5 stays "1.5".
            if (tempI == i) {
                data.add(String.valueOf(tempI));
            } else {
                data.add(String.valueOf(i));
            }
        }
        adapter.setData(data);
        wvInterval.setViewAdapter(adapter);
    }


    public static ApplyIntervalDialog newInstance(Context context, float begin, float end, float interval) {
        Builder builder = initDialogBuilder(context);
        return new ApplyIntervalDialog(builder, begin, end, interval);
    }


    private static Builder initDialogBuilder(final Context context) {
        Builder builder = new Builder(context);
        builder.customView(LayoutInflater.from(context).inflate(R.layout.live_mapply_dialog_select_interval, null), true);
        builder.positiveText(context.getResources().getString(com.nd.sdp.android.common.ui.timepicker.R.string.nd_time_picker_confirm));
        builder.positiveColor(ContextCompat.getColor(context, com.nd.sdp.android.common.ui.timepicker.R.color.nd_time_picker_color_three));
        builder.negativeText(context.getResources().getString(com.nd.sdp.android.common.ui.timepicker.R.string.nd_time_picker_cancel));
        builder.negativeColor(ContextCompat.getColor(context, com.nd.sdp.android.common.ui.timepicker.R.color.nd_time_picker_color_three));
        // The builder exists before the dialog instance, so this callback cannot capture it and
        // casts the dialog it receives instead.
        builder.onPositive(new SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (dialog instanceof ApplyIntervalDialog) {
                    ((ApplyIntervalDialog) dialog).callResult();
                }
            }
        });
        // Cancel only dismisses, and the listener is not told.
        builder.onNegative(new SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * Reads the wheel's index and looks up the matching label. Nothing is reported when no
     * listener is set.
     */
    public void callResult() {
        int curInterval = wvInterval.getCurrentItem();
        String result = data.get(curInterval);

        if (listener != null)
            listener.onResult(result);
    }


    public interface IClickListener {
        void onResult(String result);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

}
