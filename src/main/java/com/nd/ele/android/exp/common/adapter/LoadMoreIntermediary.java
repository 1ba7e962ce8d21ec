package com.nd.ele.android.exp.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * 可加载更多的列表中间层：setItems 换掉整页数据，addItems 追加下一页
 */
public abstract class LoadMoreIntermediary<VH extends RecyclerView.ViewHolder, T>
        implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<VH> {

    public abstract void setItems(List<T> items);

    public abstract void addItems(List<T> items);
}
