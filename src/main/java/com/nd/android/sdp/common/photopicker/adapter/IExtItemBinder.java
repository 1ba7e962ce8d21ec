package com.nd.android.sdp.common.photopicker.adapter;

import android.view.ViewGroup;

/**
 * 图片网格中一类条目的视图绑定（图片、拍照入口或业务扩展的条目）
 */
public interface IExtItemBinder<T, VH extends PhotoViewHolder> {

    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH viewHolder, T item);
}
