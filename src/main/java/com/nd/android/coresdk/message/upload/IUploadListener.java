package com.nd.android.coresdk.message.upload;

import com.nd.android.coresdk.message.file.interfaces.IFile;

/**
 * Progress of one file handed to an IUploader.
 */
public interface IUploadListener {
    void onStart(IFile file);

    void onProgress(IFile file, long total, long current, float percent);

    void onSuccess(IFile file);

    void onFail(IFile file, Throwable e);
}
