/*
 * Adapts a list of items to a RecyclerView where each item names its own layout resource. The
 * layout id doubles as the view type, so onCreateViewHolder inflates that id directly and rows
 * with the same layout share recycled holders. Binding is handed to AdapterBindingHelper, and an
 * optional listener receives the item behind a clicked row.
 */
package com.nd.sdp.uc.nduc.adapter.recycleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;

import java.util.List;

/*****************************************
 * <p>
 * 高性能的通用adapter
 * <p>
 * 通过重新{@link RecyclerView.Adapter#getItemViewType(int)}获取position的IDataBindingAdapterItem类型，
 * <p>
 * {@link #onCreateViewHolder(ViewGroup, int)}的第二个参数<em>viewType</em>，如果使用了{@link RecyclerView.RecycledViewPool}，
 * <p>
 * 并指定了相同的{@link RecyclerView.RecycledViewPool}缓存池，那么滚动时候将大量优化
 * <p>
 * RecycledViewPool缓存池的使用：<code/>
 * <p>
 * //1.创建缓存池
 * <p>
 * RecycledViewPool mDefaultRecycledViewPool = new RecyclerView.RecycledViewPool();
 * //2.设置给RecyclerView
 * RecyclerView recyclerView = ...;
 * recyclerView.setRecycledViewPool(mDefaultRecycledViewPool);
 * <p></code/>
 * *****************************************
 */
public class DataBindingAdapter extends RecyclerView.Adapter {

    /**
     * The list reference is kept as given. Changes made to it elsewhere appear only after a notify
     * call.
     */
    private List<? extends IDataBindingAdapterItem> mData;

    private OnRecycleItemClickListener mListener;


    public DataBindingAdapter(List<? extends IDataBindingAdapterItem> data) {
        this.mData = data;
    }

    /**
     * Swaps in the new list reference and then redraws every row.
     */
    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's layout resource id is returned as the view type, and onCreateViewHolder later
        // receives that same id to inflate.
        return mData.get(position).getItemLayoutId();
    }

    public interface OnRecycleItemClickListener {
        void onItemClick(IDataBindingAdapterItem item);
    }

    public void setOnItemClickListener(OnRecycleItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return new AdapterBindingHelper.DataBindingViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final IDataBindingAdapterItem data = mData.get(position);
        // The listener is read at bind time, so one set after rows are shown reaches only rows
        // bound afterwards.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the item of this bind. Rebinding the recycled view installs a new
                    // listener for its new item.
                    mListener.onItemClick(data);
                }
            });
        }

        AdapterBindingHelper.bindViewHolder(holder, data);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

}
