package com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

/**
 * 创建下载界面某一种Item的ViewHolder
 */
public interface IDownloadViewHolderCreator<V extends BaseDownloadViewHolder> {

    V createViewHolder(Context context, ViewGroup parent);
}
