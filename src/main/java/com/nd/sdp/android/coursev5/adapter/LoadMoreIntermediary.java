/*
 * Extends the RecyclerView intermediary contract with setItems, which replaces the data, and
 * addItems, which appends a loaded page.
 */
package com.nd.sdp.android.coursev5.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class LoadMoreIntermediary<T extends RecyclerView.ViewHolder, E>
        implements RecyclerViewHeaderFooterAdapter.
        IRecyclerViewIntermediary<T> {

    public abstract void setItems(List<E> items);
    public abstract void addItems(List<E> items);

}
