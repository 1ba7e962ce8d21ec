/*
 * Small view helpers for the picker: margin setters that assume the view sits in a LinearLayout,
 * and a hook that makes every wheel item's text auto-fit its space.
 */
package com.nd.sdp.android.common.ui.timepicker.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.autofittextview.CommonUIAutoFitHelper;
import com.nd.social.wheelview.wheel.adapter.AbstractWheelTextAdapter;
import com.nd.social.wheelview.wheel.listener.OnWheelConfigureListener;

public class TimePickerViewUtil {

    public static void setViewTopMargin(Context context, View view) {
        // The cast fails unless the view's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // getDimension returns pixels as a float, which the cast truncates.
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.nd_time_picker_top_padding);
        // Setting the parameters again asks the view to lay itself out with the new margin.
        view.setLayoutParams(layoutParams);
    }

    public static void setViewLeftMargin(View view, int leftMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

    public static void setViewRightMargin(View view, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        view.setLayoutParams(layoutParams);
    }

    public static void initWheelConfigureListener(AbstractWheelTextAdapter adapter) {
        // The listener is applied to each item view the adapter configures.
        adapter.setConfigureListener(new OnWheelConfigureListener() {
            @Override
            public void onConfigureView(View itemView, TextView textView) {
                // Items without a text view are left as they are.
                if (textView != null) {
                    CommonUIAutoFitHelper.create(textView);
                }
            }
        });
    }

}
