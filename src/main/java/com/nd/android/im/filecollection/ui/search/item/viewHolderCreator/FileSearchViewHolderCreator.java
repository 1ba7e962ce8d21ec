/*
 * Builds the view holder for a file row in search results: it inflates the file item layout, wraps
 * it in a CommonDownloadFileView and returns a FileSearchViewHolder holding both.
 */
package com.nd.android.im.filecollection.ui.search.item.viewHolderCreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadFileView;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.download.IDownloadViewHolderCreator;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.BaseSearchViewHolder;
import com.nd.android.im.filecollection.ui.search.item.viewHolder.FileSearchViewHolder;

/**
 * 搜索页面-文件界面创建器
 */
public class FileSearchViewHolderCreator implements IDownloadViewHolderCreator<BaseSearchViewHolder> {
    @Override
    public BaseSearchViewHolder createViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false so the row gets parent's layout params but is not added to parent
        // here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        // The holder and the file view helper share this one itemView instance.
        CommonDownloadFileView fileView = new CommonDownloadFileView(itemView);
        return new FileSearchViewHolder(itemView, fileView);
    }
}
