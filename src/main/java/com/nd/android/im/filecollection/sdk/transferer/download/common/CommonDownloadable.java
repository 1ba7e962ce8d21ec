package com.nd.android.im.filecollection.sdk.transferer.download.common;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;

import rx.Observable;

/**
 * 凭授权信息（T，如令牌或会话）下载的文件
 */
public interface CommonDownloadable<T> {
    Observable<T> getDownloadAuthInfoObservable();

    String getDownloadUrl();

    long getSize();

    String getMd5();

    String getStoreFolder();

    String getStoreName();

    Observable<DownloadProgress> getDownloadObservable(Context context);

    DownloadProgress getDownloadProgress(Context context);

    void pause(Context pContext);

    String getLocalPath();

    String getDownloadedPath(Context pContext);
}
