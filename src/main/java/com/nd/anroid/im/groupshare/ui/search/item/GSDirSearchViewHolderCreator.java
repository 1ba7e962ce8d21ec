/*
 * Builds the row holder for a directory in search results. It inflates item_dir without attaching
 * it, wraps that view in a group-share download view, and returns a shared DirSearchViewHolder.
 * GSSearchViewFactory registers it under view type 1.
 */
package com.nd.anroid.im.groupshare.ui.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.DirSearchViewHolder;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.ui.base.GSCommonDownloadDirView;

public class GSDirSearchViewHolderCreator implements IDownloadViewHolderCreator<BaseSearchViewHolder> {
    @Override
    public BaseSearchViewHolder createViewHolder(Context context, ViewGroup parent) {
        // With attachToRoot false the list attaches the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dir, parent, false);
        ICommonDownloadView view1 = new GSCommonDownloadDirView(view);
        return new DirSearchViewHolder(view, view1);
    }
}
