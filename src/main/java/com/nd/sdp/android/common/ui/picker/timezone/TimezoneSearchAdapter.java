/*
 * Shows timezone search results with the same row layout and holder as the index list. Each bound
 * row shows the city with its country in full-width parentheses, and the zone.
 */
package com.nd.sdp.android.common.ui.picker.timezone;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.picker.common.search.BaseSearchAdapter;

import java.util.List;

/**
 * @description 用于搜索结果显示的Adapter
 */
public class TimezoneSearchAdapter extends BaseSearchAdapter<TimezoneEntity, TimezoneItemHolder> {
    public TimezoneSearchAdapter(List<NdIndexBaseEntity<TimezoneEntity>> dataList) {
        super(dataList);
    }

    @Override
    public TimezoneItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimezoneItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.com_nd_cmn_ui_picker_timezone_index_item, parent, false));
    }

    @Override
    public void onBindViewData(TimezoneItemHolder holder, int position) {
        TimezoneEntity data = mDataList.get(position).getValue();
        // Entries with no value are skipped, so a recycled row keeps its earlier text.
        if (data == null) return;
        holder.name.setText(data.getCity()+"（"+data.getCountry()+"）");
        holder.zone.setText(data.getZone());
    }
}
