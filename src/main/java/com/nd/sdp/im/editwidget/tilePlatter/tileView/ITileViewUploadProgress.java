package com.nd.sdp.im.editwidget.tilePlatter.tileView;

/**
 * 文件块视图显示上传进度
 */
public interface ITileViewUploadProgress {

    void onUploadStart();

    void onUploadError(Throwable e);

    void onUploadProgress(int progress);

    void onUploadCompleted();
}
