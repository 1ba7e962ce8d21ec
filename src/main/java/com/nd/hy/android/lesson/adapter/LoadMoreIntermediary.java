/*
 * Adds two abstract methods, setItems and addItems, each taking a list of items of type E, to the
 * RecyclerViewHeaderFooterAdapter intermediary contract.
 */
package com.nd.hy.android.lesson.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Description: 基于RecyclerViewHeaderFooter的适配器，增加setItems和addItems方法
 */
public abstract class LoadMoreIntermediary<T extends RecyclerView.ViewHolder, E> implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<T> {

    public abstract void setItems(List<E> items);

    public abstract void addItems(List<E> items);
}
