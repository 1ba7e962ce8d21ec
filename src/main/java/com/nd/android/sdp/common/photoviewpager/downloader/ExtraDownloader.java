package com.nd.android.sdp.common.photoviewpager.downloader;

import android.content.Context;

import java.io.File;

/**
 * 自由度更大的下载器, 用于返回展示大图以及视频
 * 1. 进入一个带有额外媒体数据的地址如图片或视频时, 需要调用本接口的startDownload()方法
 * 2. 当离开时,需要调用cancelCallBack()
 **/
public interface ExtraDownloader {

    /**
     * 是否需要额外下载类
     *
     * @param context    {@link Context}
     * @param onCallback 是否下载的回调
     */
    void confirmDownload(Context context, PhotoViewConfirmDownloadCallback onCallback);

    /**
     * 开始下载
     *
     * @param id         一个可以标识一次下载的id
     * @param destFile   目标文件
     * @param url        网络连接
     * @param onCallback 回调
     */
    void startDownload(String id, final File destFile, String url, PhotoViewDownloaderCallback onCallback);

    /**
     * 取消下载
     *
     * @param id 一个可以标识一次下载的id
     */
    void cancelCallBack(String id);
}
