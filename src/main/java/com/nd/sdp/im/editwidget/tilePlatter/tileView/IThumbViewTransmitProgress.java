package com.nd.sdp.im.editwidget.tilePlatter.tileView;

/**
 * 缩略图的上传、下载进度
 */
public interface IThumbViewTransmitProgress {

    void onThumbUploadStart();

    void onThumbUploadError(Throwable e);

    void onThumbUploadProgress(int progress);

    void onThumbUploadCompleted();

    void onThumbDownloadStart();

    void onThumbDownloadError(Throwable e);

    void onThumbDownloadProgress(int progress);

    void onThumbDownloadCompleted();
}
