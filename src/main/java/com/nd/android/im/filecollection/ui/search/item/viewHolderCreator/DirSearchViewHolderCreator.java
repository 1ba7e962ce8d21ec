/*
 * Two-line factory that turns a search result row for a folder into a view holder: it inflates the
 * folder item layout, wraps that view in a CommonDownloadDirView and hands both to a
 * DirSearchViewHolder.
 */
package com.nd.android.im.filecollection.ui.search.item.viewHolderCreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.DirSearchViewHolder;

/**
 * 搜索页面-文件夹界面创建器
 */
public class DirSearchViewHolderCreator implements IDownloadViewHolderCreator<BaseSearchViewHolder> {
    @Override
    public BaseSearchViewHolder createViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false: the inflated row takes its layout params from parent but is not
        // added to it, leaving attachment to the list.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_dir, parent, false);
        // The same itemView is both wrapped by the folder view helper and passed to the holder, so
        // both act on one row.
        CommonDownloadDirView dirView = new CommonDownloadDirView(itemView);
        return new DirSearchViewHolder(itemView, dirView);
    }
}
