/*
 * Binds a flat list of RegionEntity rows for the common-region header, with an optional single
 * header view at adapter position 0 that shifts every data row down by one. The previously picked
 * region is colored by short-name match. A row tap reports the entity, its index in the data list,
 * and isCommonRegion true. The setters take effect on the next bind, so they are called before the
 * adapter is attached.
 */
package com.nd.sdp.android.common.ui.picker.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.addrpicker.R;

import java.util.List;

public class RegionPickerCommonAdapter extends RecyclerView.Adapter<RegionItemHolder> {

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_NORMAL = 1;

    private View mHeaderView;

    private Context mContext;

    private List<RegionEntity> mDataList;

    private boolean mIsShowRegionCode;

    private RegionEntity mLastRegionEntity;

    private OnRegionItemClickListener mOnRegionItemClickListener;

    public RegionPickerCommonAdapter(Context context, List<RegionEntity> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public RegionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one header exists, so its stored view is wrapped as is; every other type inflates a
        // fresh region row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RegionItemHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.com_nd_cmn_ui_picker_region_index_item, parent, false);
            return new RegionItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RegionItemHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 3 maps to data index 2.
        final int realPosition = getRealPosition(position);
        final RegionEntity entity = mDataList.get(realPosition);
        String name = entity.getName();
        String code = entity.getCode();
        holder.name.setText(name);
        // The previous pick is matched by short name, not by object identity.
        if (mLastRegionEntity != null && TextUtils.equals(mLastRegionEntity.getShortName(), entity.getShortName())) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color3));
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color1));
        }
        // The code view is shown when region codes are enabled and hidden otherwise, so recycled
        // rows do not keep a stale code.
        if (mIsShowRegionCode) {
            holder.code.setVisibility(View.VISIBLE);
            holder.code.setText(code);
            if (mLastRegionEntity != null && TextUtils.equals(mLastRegionEntity.getShortName(), entity.getShortName())) {
                holder.code.setTextColor(mContext.getResources().getColor(R.color.color6));
            } else {
                holder.code.setTextColor(mContext.getResources().getColor(R.color.color4));
            }
        } else {
            holder.code.setVisibility(View.GONE);
        }

        // realPosition is the data-list index rather than the adapter position, so the caller
        // never sees the header offset.
        if (mOnRegionItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnRegionItemClickListener.onItemClick(entity, realPosition, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row: three regions plus a header give a count of 4.
        return mHeaderView == null ? mDataList.size() : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        // TYPE_HEADER is 0, so this compares the position with 0: only the first row is the
        // header.
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public void setOnItemClickListener(OnRegionItemClickListener listener) {
        mOnRegionItemClickListener = listener;
    }

    public void isShowRegionCode(boolean isShow) {
        mIsShowRegionCode = isShow;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Tells an attached RecyclerView that a row appeared at the top.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setLastRegion(RegionEntity entity) {
        mLastRegionEntity = entity;
    }

    /**
     * 得到去掉头部后在数据源中的真实位置
     *
     * @param position 列表中的位置
     * @return 数据源中的位置
     */
    private int getRealPosition(int position) {
        return mHeaderView != null ? position - 1 : position;
    }
}
