/*
 * Inflates the directory row layout and pairs it with a CommonDownloadDirView built on the same
 * item view, so the holder and its download helper look up views in one layout.
 */
package com.nd.android.im.filecollection.ui.move.item.viewHolderCreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.move.item.viewHolder.BaseMoveViewHolder;
import com.nd.android.im.filecollection.ui.move.item.viewHolder.DirMoveViewHolder;

public class DirMoveViewHolderCreator implements IDownloadViewHolderCreator<BaseMoveViewHolder> {

    @Override
    public BaseMoveViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent and leaves attaching it to the list.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir, parent, false);
        return new DirMoveViewHolder(itemView, new CommonDownloadDirView(itemView));
    }
}
