package com.nd.android.im.filecollection.ui.base.item.viewFactory.download;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.IViewFactory;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

/**
 * 下载界面（目录、文件）Item的Factory
 *
 * @param <V> ViewHolder
 */
public interface IDownloadViewFactory<V extends BaseDownloadViewHolder> extends IViewFactory<ICSEntity, V> {
}
