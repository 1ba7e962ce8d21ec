package com.nd.sdp.android.common.timepicker2.listener;

import android.widget.TextView;

/**
 * A wheel's selection: while scrolling (onItemScrollSelected), once it settles (onItemSelected), and for each
 * visible row whether it is the middle one (onItemTextSelected), so the row can be styled.
 */
public interface OnWheelItemSelectedListener<T> {

    void onItemSelected(int position, T item, boolean selected);

    void onItemScrollSelected(int position, T item, boolean selected);

    void onItemTextSelected(TextView textView, boolean isSelect);
}
