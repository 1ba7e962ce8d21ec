/*
 * Fills each wheel row with one String from the adapter's list by handing it to the row's
 * NdWheelItemView.
 */
package com.nd.sdp.android.common.ui.wheel.adapter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.android.common.ui.wheel.NdWheelItemView;

public class ArrayWheelAdapter extends BaseWheelAdapter<String> {

    public ArrayWheelAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(View view, String item) {
        NdWheelItemView textView = (NdWheelItemView) view;
        if (textView != null) {
            // item is null when the list is empty, because getItem then returns null.
            textView.setContent(item);
        }
    }

}
