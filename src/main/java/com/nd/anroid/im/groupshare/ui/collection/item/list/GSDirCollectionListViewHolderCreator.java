/*
 * Creates list-mode directory rows. It inflates the checked directory layout without attaching it
 * to the parent, then pairs the standard directory list holder with a group-share download view.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.list.DirCollectionListViewHolder;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.ui.base.GSCommonDownloadDirView;

/**
 * ListView下目录ViewHolder创建器
 */

public class GSDirCollectionListViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {


    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir_checked, parent, false);
        // The download view and the holder are built on the same itemView, so both drive the same
        // row widgets. The false flag in the inflate call keeps the parent's layout params without
        // adding the row, which the list must add itself.
        GSCommonDownloadDirView commonDownloadDirView = new GSCommonDownloadDirView(itemView);
        return new DirCollectionListViewHolder(itemView, commonDownloadDirView);
    }
}
