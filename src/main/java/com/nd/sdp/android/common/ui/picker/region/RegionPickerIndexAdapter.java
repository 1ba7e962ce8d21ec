/*
 * Binds the letter-indexed region list, each entry wrapping a RegionEntity, behind any number of
 * header views. Headers are kept in a SparseArrayCompat keyed by view types counting up from
 * 100000. Each header therefore gets its own view type, and onCreateViewHolder finds its view by
 * that type. Data rows use the base adapter's types and come after the headers, and a tap reports
 * the entity with its data index and isCommonRegion false. In grid and staggered layouts, headers
 * span the full width.
 */
package com.nd.sdp.android.common.ui.picker.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.sdp.android.common.ui.adapter.NdIndexBaseAdapter;
import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;

import java.util.List;

public class RegionPickerIndexAdapter extends NdIndexBaseAdapter<RegionEntity, RegionItemHolder> {

    /**
     * Header types start here, and any type at or above this value is treated as a header, so the
     * base adapter's own types must stay below it.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();

    private Context mContext;

    private boolean mIsShowRegionCode;

    private RegionEntity mLastRegionEntity;

    private OnRegionItemClickListener mOnRegionItemClickListener;

    public RegionPickerIndexAdapter(Context context, List<NdIndexBaseEntity<RegionEntity>> dataList) {
        super(dataList);
        mContext = context;
    }

    @Override
    public RegionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header type maps straight to its stored view; any other type gets a freshly inflated
        // row.
        View headerView = mHeaderViews.get(viewType);
        if (headerView != null) {
            return new RegionItemHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.com_nd_cmn_ui_picker_region_index_item, parent, false);
            return new RegionItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RegionItemHolder holder, int position) {
        if (getItemViewType(position) >= BASE_ITEM_TYPE_HEADER) {
            return;
        }

        final int realPosition = getRealPosition(position);
        // With two headers, adapter position 5 is data entry 3, and the row shows that entry's
        // wrapped RegionEntity.
        final RegionEntity entity = mDataList.get(realPosition).getValue();
        String name = entity.getName();
        holder.name.setText(name);
        if (mLastRegionEntity != null && TextUtils.equals(mLastRegionEntity.getShortName(), entity.getShortName())) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color3));
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color1));
        }
        if (mIsShowRegionCode) {
            holder.code.setVisibility(View.VISIBLE);
            String code = entity.getCode();
            holder.code.setText(code);
            if (mLastRegionEntity != null && TextUtils.equals(mLastRegionEntity.getShortName(), entity.getShortName())) {
                holder.code.setTextColor(mContext.getResources().getColor(R.color.color6));
            } else {
                holder.code.setTextColor(mContext.getResources().getColor(R.color.color4));
            }
        } else {
            holder.code.setVisibility(View.GONE);
        }

        if (mOnRegionItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // realPosition excludes the headers, so it indexes mDataList directly.
                    mOnRegionItemClickListener.onItemClick(entity, realPosition, false);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header position i maps to the i-th key: 100000 for the first header, 100001 for the
            // second.
            return mHeaderViews.keyAt(position);
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list leaves only the headers.
        int size = mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
        return size + mHeaderViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take every span, so they fill a grid row alone; data rows take one
                    // span.
                    return getItemViewType(position) >= BASE_ITEM_TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RegionItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so each header is set to full span as it attaches.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(
                    getItemViewType(holder.getLayoutPosition()) >= BASE_ITEM_TYPE_HEADER);
        }
    }

    public void setOnItemClickListener(OnRegionItemClickListener listener) {
        mOnRegionItemClickListener = listener;
    }

    public void isShowRegionCode(boolean isShow) {
        mIsShowRegionCode = isShow;
    }

    public void addHeaderView(View headerView) {
        // Each new key is one more than the last, so headers keep the order in which they were
        // added.
        mHeaderViews.put(mHeaderViews.size() == 0 ? BASE_ITEM_TYPE_HEADER
                : mHeaderViews.keyAt(mHeaderViews.size() - 1) + 1, headerView);
        // Keeps the base adapter's headerViewSize equal to the header count.
        headerViewSize = mHeaderViews.size();
    }

    public View getHeaderView(int position) {
        // Returns null for a position outside the headers.
        return position >= 0 && mHeaderViews.size() > position ? mHeaderViews.valueAt(position) : null;
    }

    public void removeHeaderView(int position) {
        mHeaderViews.removeAt(position);
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private int getHeadersCount() {
        return mHeaderViews.size();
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
        // With both headers shown, adapter position 2 is data index 0.
        return position - getHeadersCount();
    }
}
