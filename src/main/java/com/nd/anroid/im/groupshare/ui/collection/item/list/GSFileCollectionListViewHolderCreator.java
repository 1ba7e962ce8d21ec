/*
 * Creates list-mode file rows. It inflates the checked file layout without attaching it to the
 * parent, then pairs the standard file list holder with a group-share download file view.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.list.FileCollectionListViewHolder;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.ui.base.GSCommonDownloadFileView;

/**
 * ListView下文件ViewHolder创建器
 */

public class GSFileCollectionListViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemViewhew = LayoutInflater.from(context).inflate(R.layout.item_file_checked, parent, false);
        // The download view and the holder share one inflated view, so download state drawn by the
        // view appears in the same row the holder binds.
        GSCommonDownloadFileView csCommonFileView = new GSCommonDownloadFileView(itemViewhew);
        return new FileCollectionListViewHolder(itemViewhew, csCommonFileView);
    }
}
