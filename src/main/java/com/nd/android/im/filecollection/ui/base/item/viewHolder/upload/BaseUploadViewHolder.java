/*
 * Base view holder for rows bound to an IUploadFile: subclasses implement upload() and may report
 * success through the protected OnUploadListener, which stays null until setOnUploadListener is
 * called, so subclasses should check it before calling onSuccess.
 */
package com.nd.android.im.filecollection.ui.base.item.viewHolder.upload;

import android.view.View;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.BaseViewHolder;

public abstract class BaseUploadViewHolder extends BaseViewHolder<IUploadFile> {
    protected OnUploadListener mOnUploadListener;

    public BaseUploadViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void upload();

    public void setOnUploadListener(OnUploadListener onUploadListener){
        this.mOnUploadListener = onUploadListener;
    }

    public static interface OnUploadListener{
        void onSuccess(IUploadFile upload);
    }
}
