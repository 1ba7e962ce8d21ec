/*
 * Contract for the pluggable source behind the grid: it supplies pages, view types, holders and
 * bindings, and orders items with compare.
 */
package com.nd.module_im.im.chatImage.grid;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IDataProvider<T> {

    void onCreate(IViewDataOperator<T> iImagActivity, Bundle extras);

    void setCallback(IDataCallback provider);

    int getItemViewType(T t);

    /**
     * GridPresenter calls this on the IO scheduler; a thrown exception reaches the view's
     * onLoadFaild.
     */
    List<T> getDatas(int offset, int pagSize) throws Exception;

    RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType);

    void onBindViewHodler(RecyclerView.ViewHolder viewHolder, T t);

    void onViewRecycle(RecyclerView.ViewHolder holder);

    void onDestory();

    /**
     * GridActivity keeps the shown list in ascending order by this comparison.
     */
    int compare(T t1, T t2);

    interface IDataCallback<T> {
        List<T> getData();
        boolean hasNext();
        boolean hasLast();
    }
}
