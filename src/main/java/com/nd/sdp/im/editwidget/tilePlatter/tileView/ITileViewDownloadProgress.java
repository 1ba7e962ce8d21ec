package com.nd.sdp.im.editwidget.tilePlatter.tileView;

/**
 * 文件块视图显示下载进度
 */
public interface ITileViewDownloadProgress {

    void onDownloadStart();

    void onDownloadError(Throwable e);

    void onDownloadProgress(int progress);

    void onDownloadCompleted();
}
