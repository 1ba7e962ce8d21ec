/*
 * Sets up a single wheel with either a numeric range formatted with a unit or a list of text
 * items. After installing the adapter, it selects an initial index.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;

import com.nd.sdp.android.common.ui.timepicker.adapter.NumericWithUnitWheelAdapter;
import com.nd.social.wheelview.wheel.WheelView;
import com.nd.social.wheelview.wheel.adapter.TextWheelAdapter;

import java.util.List;

public class TimePickerViewHelper {

    public static void initOneWheelView(Context context,
                                        final WheelView view, int minValue, int maxValue, final int curItemIndex, String unit) {
        NumericWithUnitWheelAdapter currentAdapter
                = new NumericWithUnitWheelAdapter(context, minValue, maxValue,
                "%02d", unit);
        view.setViewAdapter(currentAdapter);
        // The selection is posted to the view's message queue, so it is applied after the adapter
        // change has been handled, not right away.
        view.post(new Runnable() {
            @Override public void run() {
                view.setCurrentItem(curItemIndex);
            }
        });
    }

    public static void initOneWheelView(Context context,
                                        final WheelView view, List<String> contents, final int curItemIndex) {
        // Each string in contents becomes one item, and curItemIndex points into that list.
        TextWheelAdapter adapter = new TextWheelAdapter(context);
        adapter.setData(contents);
        view.setViewAdapter(adapter);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setCurrentItem(curItemIndex);
            }
        });
    }
}
