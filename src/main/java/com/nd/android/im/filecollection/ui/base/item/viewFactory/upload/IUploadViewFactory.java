package com.nd.android.im.filecollection.ui.base.item.viewFactory.upload;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.IViewFactory;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;

/**
 * 上传列表Item的Factory
 *
 * @param <V> ViewHolder
 */
public interface IUploadViewFactory<V extends BaseUploadViewHolder> extends IViewFactory<IUploadFile, V> {
}
