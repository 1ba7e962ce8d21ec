/*
 * View holder shared by the region adapters and search adapter; it looks up the name and code text
 * views once so each bind can set them directly.
 */
package com.nd.sdp.android.common.ui.picker.region;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.addrpicker.R;

public class RegionItemHolder extends RecyclerView.ViewHolder {

    TextView name;
    TextView code;

    RegionItemHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.nd_region_picker_index_item_name);
        code = itemView.findViewById(R.id.nd_region_picker_index_item_code);
    }
}
