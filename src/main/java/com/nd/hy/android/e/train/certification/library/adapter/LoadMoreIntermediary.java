/*
 * Base for header/footer adapter intermediaries that also take data, declaring setItems and
 * addItems over lists of E.
 */
package com.nd.hy.android.e.train.certification.library.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class LoadMoreIntermediary<T extends RecyclerView.ViewHolder,E>
        implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<T> {

    public abstract void setItems(List<E> data);

    public abstract void addItems(List<E> data);
}
