/*
 * Abstract intermediary for RecyclerViewHeaderFooterAdapter that adds two list-taking operations,
 * addItems and setItems, for subclasses to implement over items of type E.
 */
package com.nd.hy.android.course.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 加载更多中介者
 */
public abstract class LoadMoreIntermediary<T extends RecyclerView.ViewHolder, E>
        implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<T> {

    public abstract void addItems(List<E> items);

    public abstract void setItems(List<E> items);
}
