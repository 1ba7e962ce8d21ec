/*
 * Builds list-mode holders for file entries. It inflates item_file_checked, creates a
 * CommonDownloadFileView over that same row view, and hands both to FileCollectionListViewHolder,
 * which initialises the download view in its constructor.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadFileView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.list.FileCollectionListViewHolder;

public class FileCollectionListViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        // The parent is used only for layout params; with attachToRoot false the caller attaches
        // the returned row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_file_checked, parent, false);
        // Created before the holder because the holder's constructor immediately calls init on it;
        // both wrap the one inflated row.
        CommonDownloadFileView commonDownloadFileView = new CommonDownloadFileView(itemView);
        return new FileCollectionListViewHolder(itemView, commonDownloadFileView);
    }

}
