/*
 * Row holder shared by the timezone index list and the timezone search results; it looks up the
 * name and zone text views once, so binding only has to set their text and colors.
 */
package com.nd.sdp.android.common.ui.picker.timezone;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.addrpicker.R;

/**
 * 时区列表 ViewHolder
 */
public class TimezoneItemHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView zone;

    TimezoneItemHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.nd_timezone_picker_index_item_name);
        zone = itemView.findViewById(R.id.nd_timezone_picker_index_item_zone);
    }
}
