/*
 * Supplies wheel labels for consecutive integers from minValue to maxValue inclusive. Each label
 * is optionally passed through a format pattern in the default locale and then followed by an
 * optional unit. The shorter constructors chain to the full one with a range of 0 to 9 and no
 * format or unit.
 */
package com.nd.sdp.android.common.ui.timepicker.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.social.wheelview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.Locale;

public class NumericWithUnitWheelAdapter extends AbstractWheelTextAdapter {

    private static final int DEFAULT_MAX_VALUE = 9;

    private static final int DEFAULT_MIN_VALUE = 0;
    private int minValue;
    private int maxValue;
    private String format;
    private String unit;

    public NumericWithUnitWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }


    public NumericWithUnitWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWithUnitWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this(context, minValue, maxValue, format, null);
    }

    public NumericWithUnitWheelAdapter(Context context, int minValue, int maxValue,
                                       String format, String unit) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the range yields null instead of a label.
        if (index >= 0 && index < getItemsCount()) {
            // Example: with min 1, format "%02d" and unit "h", index 4 becomes value 5 and the
            // label "05h".
            int value = minValue + index;
            String label;
            if (!TextUtils.isEmpty(format)) {
                label = String.format(Locale.getDefault(), format, value);
            } else {
                label = String.valueOf(value);
            }
            if (!TextUtils.isEmpty(unit)) {
                label = label + unit;
            }
            return label;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: min 0 and max 9 give 10 items, and min 5 and max 4 give 0.
        return maxValue - minValue + 1;
    }

}
