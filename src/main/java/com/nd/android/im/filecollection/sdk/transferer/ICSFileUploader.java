package com.nd.android.im.filecollection.sdk.transferer;

import android.content.Context;

import rx.Observable;

/**
 * 文件上传器
 */
public interface ICSFileUploader {
    Observable<UploadProgress> upload(Uploadable pUploadable, Context pContext);
}
