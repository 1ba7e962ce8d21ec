/*
 * Extends the data-binding adapter with one extra footer row at the end, whose layout and state
 * come from an ItemRecycleViewFootView. The scroll listener reads and changes that state to drive
 * loading more. Every position before the footer maps to the underlying list unchanged.
 */
package com.nd.sdp.nduc.base.adapter.recycleview;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.binding.ItemRecycleViewFootView;

import java.util.List;

/**
 * 带有可加载，刷新状态的RecycleView Adapter
 */
public class LoadModeRecycleViewAdapter extends RecycleViewAdapter{

    private ItemRecycleViewFootView mItemRecycleViewFootView;

    public LoadModeRecycleViewAdapter(List<? extends IDataBindingAdapterItem> data) {
        super(data);
        mItemRecycleViewFootView = new ItemRecycleViewFootView();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position, count minus one, is the footer. Its view type is the footer's layout
        // id, so onCreateViewHolder inflates that layout. With an empty list the footer sits at
        // position 0.
        if (position + 1 == this.getItemCount()) {
            return mItemRecycleViewFootView.getItemLayoutId();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == this.getItemCount() - 1) {

            DataBindingViewHolder dataBindingViewHolder = (DataBindingViewHolder) holder;
            ViewDataBinding itemDataBinding = dataBindingViewHolder.getBinding();
            // The footer layout must declare a binding variable named binding, like item layouts
            // do; no click listener is attached to it.
            itemDataBinding.setVariable(BR.binding, mItemRecycleViewFootView);
            itemDataBinding.executePendingBindings();
        } else {
            super.onBindViewHolder(holder, position);
        }


    }

    @Override
    public int getItemCount() {
        // One more than the data size, for the footer; the superclass's positions stay valid
        // because the footer comes last.
        return super.getItemCount() + 1;
    }

    public void setBottomLoadingState(int state) {
        mItemRecycleViewFootView.setState(state);
    }

    public int getBottomLoadingState(){
        return mItemRecycleViewFootView.getState().get();
    }
}
