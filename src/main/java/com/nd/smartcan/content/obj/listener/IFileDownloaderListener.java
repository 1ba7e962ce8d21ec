package com.nd.smartcan.content.obj.listener;

/**
 * 下载请求读到数据时的回调
 */
public interface IFileDownloaderListener {
    /**
     * @param data        本次读到的数据
     * @param progress    本次请求已读到的字节数
     * @param totalLength 响应的总长度，未知时为0
     */
    void onDownload(byte[] data, long progress, long totalLength);
}
