package com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;

import rx.Observable;

/**
 * 凭 token 下载预览图的图片块
 */
public interface IImageTokenTile {

    /**
     * 本地缩略图的路径，没有时为空
     */
    String getThumbFilePath();

    Observable<DownloadProgress> getPreviewDownloadObservable();
}
