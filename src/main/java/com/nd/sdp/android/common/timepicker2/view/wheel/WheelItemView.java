/*
 * A single text row of a picker wheel, with a fixed height taken from a dimension resource and
 * list-style layout params so that list adapters can use it directly. Text is one line, 17 sp, cut
 * off with an ellipsis. The two XML constructors always add the horizontal content padding; only
 * the code constructor can leave it out.
 */
package com.nd.sdp.android.common.timepicker2.view.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.nd.sdp.android.common.timepicker2.R;

/**
 * 单个的滚轮item view
 */
public class WheelItemView extends TextView {
    private boolean setPadding = true;

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(true);
    }

    public WheelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(true);
    }

    public WheelItemView(Context context, boolean setPadding) {
        super(context);
        init(setPadding);
    }

    private void init(boolean setPadding) {
        // AbsListView.LayoutParams is needed because list-based parents expect this type on their
        // child rows.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_item_height));
        if (setPadding) {
            setPadding(getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_content_margin),
                    0, getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_content_margin), 0);
        }
        setLayoutParams(params);
        setTextSize(17);
        setTextColor(getResources().getColor(R.color.nd_timepicker_time_select_color));
        setTag(Integer.valueOf(101));
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine();
        // Turning off font padding keeps the text centred inside the fixed row height without
        // extra space above and below.
        setIncludeFontPadding(false);
    }
}
