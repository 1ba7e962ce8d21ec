package com.nd.smartcan.webview.outerInterface;

/**
 * 与内核无关的下载监听
 */
public interface IGlobDownloadListenerCB {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                         long contentLength);
}
