/*
 * Supplies the rows of a picker wheel. bindView reuses the row view passed in when there is one,
 * or else creates a WheelItemView with the padding flag fixed at construction, then applies the
 * adapter's gravity and the text of the item at the requested index.
 */
package com.nd.sdp.android.common.timepicker2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.timepicker2.view.wheel.WheelItemView;

/**
 * The simplest adapter for arrays
 * 
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T>{

	private Context mContext;
	/**
	 * Passed to every WheelItemView this adapter creates; it stays true when the one-argument
	 * constructor is used.
	 */
	private boolean setPadding = true;

    public ArrayWheelAdapter(Context context) {
        this.mContext=context;
    }

    public ArrayWheelAdapter(Context context, boolean setPadding) {
        this.mContext=context;
        this.setPadding = setPadding;
    }

    /*
     * (non-Javadoc)
     * @see BaseWheelAdapter#bindView(int, android.view.View,
     * android.view.ViewGroup)
     */

    @Override
    public View bindView(int index, View convertView, ViewGroup parent) {
        // A recycled row skips construction, so a change to the padding flag only reaches newly
        // created rows.
        if (convertView == null) {
            convertView = new WheelItemView(mContext,setPadding);
        }
        WheelItemView tv = ((WheelItemView) convertView);
        tv.setGravity(this.mGravity);
        tv.setVisibility(View.VISIBLE);
        tv.setText(((String) getItem(index)).toString());
        return convertView;
    }

}
