package com.nd.android.im.filecollection.ui.select.item.viewHolderCreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.select.item.viewHolder.BaseSelectViewHolder;
import com.nd.android.im.filecollection.ui.select.item.viewHolder.DirSelectViewHolder;

public class DirSelectViewHolderCreator implements IDownloadViewHolderCreator<BaseSelectViewHolder> {

    @Override
    public BaseSelectViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir_checked, parent, false);
        return new DirSelectViewHolder(itemView, new CommonDownloadDirView(itemView));
    }
}
