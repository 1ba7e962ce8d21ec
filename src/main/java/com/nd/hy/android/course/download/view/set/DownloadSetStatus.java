package com.nd.hy.android.course.download.view.set;

/**
 * 下载集合状态
 */
public enum  DownloadSetStatus {

    /**
     * 下载中
     */
    DOWNLOADING,
    /**
     * 已完成
     */
    COMPLETE

}
