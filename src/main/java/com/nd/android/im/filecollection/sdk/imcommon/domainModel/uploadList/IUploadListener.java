package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import com.nd.android.im.filecollection.sdk.transferer.UploadProgress;

/**
 * 上传结果回调
 */
public interface IUploadListener {
    void onSuccess(IUploadFile pFile);

    void onFailed(IUploadFile pFile, Throwable pEx);

    void onProgress(UploadProgress pProgress);
}
