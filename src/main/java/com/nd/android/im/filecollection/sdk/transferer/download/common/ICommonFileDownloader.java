package com.nd.android.im.filecollection.sdk.transferer.download.common;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.transferer.download.DownloadProgress;

import rx.Observable;

/**
 * 凭授权信息（T）下载文件的下载器
 */
public interface ICommonFileDownloader<T> {
    Observable<DownloadProgress> download(Context ctx, CommonDownloadable<T> pFile);

    void pause(Context context, CommonDownloadable<T> downloadable);

    DownloadProgress getProgress(Context context, CommonDownloadable<T> downloadable);
}
