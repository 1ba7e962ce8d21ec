/*
 * Produces icon-mode holders for directory entries by inflating item_dir_icon_checked and wrapping
 * the view in DirCollectionIconViewHolder. No separate download view is built or injected here,
 * unlike the list-mode creators.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolderCreator.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon.DirCollectionIconViewHolder;

public class DirCollectionIconViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {

    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; the caller attaches it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir_icon_checked, parent, false);
        return new DirCollectionIconViewHolder(itemView);
    }

}
