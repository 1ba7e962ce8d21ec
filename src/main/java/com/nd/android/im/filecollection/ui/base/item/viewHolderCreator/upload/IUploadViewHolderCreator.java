package com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.upload;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;

/**
 * 创建上传列表某一种Item的ViewHolder
 */
public interface IUploadViewHolderCreator<V extends BaseUploadViewHolder> {

    V createViewHolder(Context context, ViewGroup parent);
}
