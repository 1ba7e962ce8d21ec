/*
 * Shows region search results: the base search adapter gets the indexed entity list, each row
 * inflates the region index item layout into a RegionItemHolder, and binding writes the entity's
 * name into that holder.
 */
package com.nd.sdp.android.common.ui.picker.region;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.picker.common.search.BaseSearchAdapter;

import java.util.List;

/**
 * @description 用于搜索结果显示的Adapter
 */
public class RegionSearchAdapter extends BaseSearchAdapter<RegionEntity,RegionItemHolder> {
    public RegionSearchAdapter(List<NdIndexBaseEntity<RegionEntity>> dataList) {
        super(dataList);
    }

    @Override
    public RegionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegionItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.com_nd_cmn_ui_picker_region_index_item, parent, false));
    }

    @Override
    public void onBindViewData(RegionItemHolder holder, int position) {
        RegionEntity data = mDataList.get(position).getValue();
        // Entries with no value are skipped, so a recycled row keeps whatever name it showed
        // before.
        if (data == null) return;
        holder.name.setText(data.getName());
    }

}
