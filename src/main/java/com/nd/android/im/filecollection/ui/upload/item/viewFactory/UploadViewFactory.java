/*
 * Registers one creator of file-row holders for the given upload file class; the number passed
 * with it goes to register unchanged.
 */
package com.nd.android.im.filecollection.ui.upload.item.viewFactory;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.upload.BaseUploadViewFactory;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;
import com.nd.android.im.filecollection.ui.upload.item.viewHolderCreator.UploadFileViewHolderCreator;

public class UploadViewFactory extends BaseUploadViewFactory<BaseUploadViewHolder> {
    public UploadViewFactory(Class<? extends IUploadFile> clazz){
        register(clazz, 2, new UploadFileViewHolderCreator());
    }

}
