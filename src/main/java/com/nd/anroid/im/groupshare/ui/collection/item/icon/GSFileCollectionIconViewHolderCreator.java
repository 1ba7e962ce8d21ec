/*
 * Creates icon-mode file holders. It inflates the checked file icon layout against the parent
 * without attaching it, leaving that to the list, and wraps the view in the group-share holder so
 * secret files get their own tag and open path.
 */
package com.nd.anroid.im.groupshare.ui.collection.item.icon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;
import com.nd.anroid.im.groupshare.R;

/**
 * 文件icon viewHolder 创建器
 */

public class GSFileCollectionIconViewHolderCreator implements IDownloadViewHolderCreator<BaseCollectionViewHolder> {


    @Override
    public BaseCollectionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_file_icon_checked, parent, false);

        return new GSFileCollectionIconViewHolder(itemView);
    }
}
