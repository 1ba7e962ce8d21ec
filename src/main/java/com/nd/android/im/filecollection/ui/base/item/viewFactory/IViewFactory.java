package com.nd.android.im.filecollection.ui.base.item.viewFactory;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 列表Item的Factory：数据 -> view type -> ViewHolder
 *
 * @param <T> 数据
 * @param <V> ViewHolder
 */
public interface IViewFactory<T, V> {

    int getViewType(T item);

    V getViewHolder(Context context, ViewGroup parent, int viewType);
}
