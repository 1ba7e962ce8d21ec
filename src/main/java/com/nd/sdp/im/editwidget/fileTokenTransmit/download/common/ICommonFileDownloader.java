package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

import android.content.Context;

import com.nd.sdp.im.editwidget.fileTokenTransmit.download.DownloadProgress;

import rx.Observable;

/**
 * 下载需授权信息的文件
 */
public interface ICommonFileDownloader<T> {

    Observable<DownloadProgress> download(Context ctx, CommonDownloadable<T> file);

    void pause(Context context, CommonDownloadable<T> downloadable);

    DownloadProgress getProgress(Context context, CommonDownloadable<T> downloadable);
}
