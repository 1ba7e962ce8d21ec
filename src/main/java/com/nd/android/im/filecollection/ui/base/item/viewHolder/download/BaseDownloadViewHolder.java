/*
 * View holder base for download-list rows bound to ICSEntity items; each subclass supplies its own
 * download action.
 */
package com.nd.android.im.filecollection.ui.base.item.viewHolder.download;

import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.BaseViewHolder;

/**
 * 下载界面ViewHolder
 */
public abstract class BaseDownloadViewHolder extends BaseViewHolder<ICSEntity> {

    public BaseDownloadViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void download();
}
