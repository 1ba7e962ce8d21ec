package com.nd.android.coresdk.message.body.interfaces;

import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;

/**
 * A body whose files are uploaded before the message is sent; the uploader may be set by the
 * conversation (group files go to the group's share).
 */
public interface IUploadBody extends IMessageBody {
    void setUploader(IUploader uploader);

    void upload(IUploadCallback callback);
}
