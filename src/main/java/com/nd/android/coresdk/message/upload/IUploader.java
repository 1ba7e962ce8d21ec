package com.nd.android.coresdk.message.upload;

import com.nd.android.coresdk.message.file.interfaces.IFile;

/**
 * Uploads the files of a message to the content service; the file's dentry id is set when done.
 */
public interface IUploader {
    void registerUploadListener(IUploadListener listener);

    void removeUploadListener(IUploadListener listener);

    void upload(IFile file);
}
