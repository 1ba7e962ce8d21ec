/*
 * Produces icon-mode holders for file entries by inflating item_file_icon_checked and wrapping the
 * view in FileCollectionIconViewHolder. The holder gets only the row view, with no download view
 * passed in.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon.FileCollectionIconViewHolder;

public class FileCollectionIconViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        // The parent supplies layout params only; attachToRoot false leaves attaching the row to
        // the caller.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_file_icon_checked, parent, false);
        return new FileCollectionIconViewHolder(itemView);
    }

}
