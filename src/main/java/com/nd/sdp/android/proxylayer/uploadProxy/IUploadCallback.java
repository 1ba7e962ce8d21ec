package com.nd.sdp.android.proxylayer.uploadProxy;

/**
 * Progress of one upload.
 */
public interface IUploadCallback {
    void onStart(IUploadFile file);

    void onSuccess(IUploadFile file);

    void onFail(IUploadFile file, Throwable e);

    void onProgress(IUploadFile file, long uploadedSize, long totalSize);
}
