/*
 * Contract for adapters whose items are grouped under sticky headers: positions sharing a header
 * id form one group, whose header view is created and bound here.
 */
package com.nd.module_popup.widget.list_head;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * 返回指定position 对应的Header Id, 具有相同Id的adapter position, 表示同属于一组
     */
    long getHeaderId(int position);

    /**
     * 创建Header ViewHolder
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * 绑定Header内容
     */
    void onBindHeaderViewHolder(T holder, int position);
}
