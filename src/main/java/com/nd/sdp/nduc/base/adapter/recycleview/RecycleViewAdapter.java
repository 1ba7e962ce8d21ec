/*
 * Drives a RecyclerView from a list of items that each name their own layout. The layout id
 * doubles as the view type, so onCreateViewHolder inflates it directly through DataBindingUtil and
 * wraps the binding in a holder. onBindViewHolder sets the item into the layout's binding variable
 * and runs the bindings at once. An optional click action receives the position and the item.
 */
package com.nd.sdp.nduc.base.adapter.recycleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.BR;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;

import java.util.List;

import rx.functions.Action2;

/**
 * 使用了Databinding库的RecycleView Adapter封装
 * 单RecycleView 多布局 根据Layout文件自动绑定并封装通用的基础的Adapter类，
 * 对于特殊数据处理在具体的布局文件中直接Binding处理，非必要不另做数据转换，遵守MVVM设计原则
 */
public class RecycleViewAdapter extends RecyclerView.Adapter {
    private List<? extends IDataBindingAdapterItem> mData;
    private Action2<Integer, IDataBindingAdapterItem> onItemClickAction;
    public RecycleViewAdapter(List<? extends IDataBindingAdapterItem> data) {
        // The list is kept by reference, so changes to it show only after a notify call.
        mData = data;
    }

    public void notifyDataSetChanged(List<? extends IDataBindingAdapterItem> data) {
        // Swaps in a new list and rebinds all rows.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IDataBindingAdapterItem dataBindingItem = mData.get(position);
        // Each distinct layout id becomes a separate view type with its own pool of recycled
        // holders.
        return dataBindingItem.getItemLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout must be a data-binding layout; attachToParent is false because RecyclerView
        // adds the view itself.
        ViewDataBinding itemDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new DataBindingViewHolder<>(itemDataBinding);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final IDataBindingAdapterItem item = mData.get(position);

        // The listener captures the position and item at bind time; an action set later reaches
        // only rows bound after it.
        if (onItemClickAction != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickAction.call(position, item);
                }
            });
        }
        DataBindingViewHolder dataBindingViewHolder = (DataBindingViewHolder) holder;
        ViewDataBinding itemDataBinding = dataBindingViewHolder.getBinding();
        itemDataBinding.setVariable(BR.binding, item);
        // Running pending bindings now keeps a recycled row from briefly showing the previous
        // item's data.
        itemDataBinding.executePendingBindings();


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickAction(Action2<Integer, IDataBindingAdapterItem> onItemClickAction) {
        this.onItemClickAction = onItemClickAction;
    }

    public interface OnRecycleItemClickListener {
        void onItemClick(IDataBindingAdapterItem item);
    }

    static class DataBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

        private T mBinding;

        DataBindingViewHolder(T binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        T getBinding() {
            return mBinding;
        }
    }

}
