/*
 * Binds the full timezone list for the indexed picker. Each row shows "city（country）" and the
 * zone, the previously chosen timezone is highlighted, and row taps are reported through
 * OnTimezoneItemClickListener. The owner should set the last timezone and the listener before the
 * adapter is attached.
 */
package com.nd.sdp.android.common.ui.picker.timezone;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.adapter.NdIndexBaseAdapter;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;

import java.util.List;

/**
 * 时区
 */
public class TimezonePickerIndexAdapter extends NdIndexBaseAdapter<TimezoneEntity, TimezoneItemHolder> {

    /**
     * Used only to resolve text colors during binding.
     */
    private Context mContext;
    private TimezoneEntity mLastTimezoneEntity;
    private OnTimezoneItemClickListener mOnTimezoneItemClickListener;

    public TimezonePickerIndexAdapter(Context context, List<NdIndexBaseEntity<TimezoneEntity>> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public TimezoneItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimezoneItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.com_nd_cmn_ui_picker_timezone_index_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TimezoneItemHolder holder, int position) {
        final TimezoneEntity data = mDataList.get(position).getValue();
        String city = data.getCity();
        String country = data.getCountry();
        String zone = data.getZone();

        holder.name.setText(city+"（"+country+"）");
        holder.zone.setText(zone);

        // The highlight matches on city alone, through the null-safe TextUtils.equals. Both
        // branches set colors, so a recycled row never keeps another item's highlight.
        if (mLastTimezoneEntity != null && TextUtils.equals(mLastTimezoneEntity.getCity(), data.getCity())) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color3));
            holder.zone.setTextColor(mContext.getResources().getColor(R.color.color6));
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color1));
            holder.zone.setTextColor(mContext.getResources().getColor(R.color.color4));
        }

        // The click handler is attached only if a listener was set before this row was bound. The
        // position is read at click time with getLayoutPosition, not taken from the bound
        // position.
        if (mOnTimezoneItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnTimezoneItemClickListener.onItemClick(data, holder.getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnTimezoneItemClickListener onTimezoneItemClickListener) {
        mOnTimezoneItemClickListener = onTimezoneItemClickListener;
    }

    public void setLastTimezone(TimezoneEntity timezoneEntity) {
        mLastTimezoneEntity = timezoneEntity;
    }
}
