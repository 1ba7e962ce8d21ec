/*
 * Builds list-mode holders for directory entries. It inflates item_dir_checked, wraps that same
 * row view in a CommonDownloadDirView, and passes both to DirCollectionListViewHolder, whose
 * constructor stores the download view and initialises it.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.list.DirCollectionListViewHolder;

public class DirCollectionListViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false, so the row gets the parent's layout params but is not added to
        // it; the caller attaches it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir_checked, parent, false);
        // The download view must exist before the holder is constructed, because the holder's
        // constructor calls its init straight away.
        CommonDownloadDirView commonDownloadDirView = new CommonDownloadDirView(itemView);
        return new DirCollectionListViewHolder(itemView, commonDownloadDirView);
    }

}
