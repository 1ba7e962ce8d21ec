/*
 * Builds the row holder for a file in search results. It inflates item_file unattached, wraps it
 * in a group-share file download view, and returns a GSFileSearchViewHolder so that secret files
 * get their tag. It is registered under view type 2.
 */
package com.nd.anroid.im.groupshare.ui.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.ICommonDownloadView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;
import com.nd.anroid.im.groupshare.R;
import com.nd.anroid.im.groupshare.ui.base.GSCommonDownloadFileView;

public class GSFileSearchViewHolderCreator implements IDownloadViewHolderCreator<BaseSearchViewHolder> {
    @Override
    public BaseSearchViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        ICommonDownloadView view1 = new GSCommonDownloadFileView(view);
        // The holder and its download wrapper share one inflated view, so both act on the same
        // row.
        return new GSFileSearchViewHolder(view, view1);
    }
}
