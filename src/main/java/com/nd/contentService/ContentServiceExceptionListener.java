package com.nd.contentService;

/**
 * 上传/下载异常
 */
public interface ContentServiceExceptionListener {

    /**
     * @param url        下载地址, 上传时为空
     * @param path       本地文件路径, 下载时为空
     * @param isDownload 是否下载
     * @param e          异常
     */
    void onException(String url, String path, boolean isDownload, Exception e);
}
