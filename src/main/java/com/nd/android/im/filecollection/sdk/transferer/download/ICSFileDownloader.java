package com.nd.android.im.filecollection.sdk.transferer.download;

import android.content.Context;


import rx.Observable;

/**
 * 文件下载器
 */
public interface ICSFileDownloader {
    Observable<DownloadProgress> download(Context context, BaseDownloadable pDownloadable);

    void pause(Context context, BaseDownloadable pDownloadable);

    DownloadProgress getProgress(Context context, BaseDownloadable pDownloadable);
}
