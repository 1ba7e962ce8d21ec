package com.nd.smartcan.appfactory.script.webkit.download;

import android.content.Context;

/**
 * WebView 中的文件下载
 */
public interface IHttpDownloadUtil {

    /**
     * 开始下载
     *
     * @param url      下载地址（已去掉session参数）
     * @param filename 文件名
     * @param session  url中的session参数
     */
    void startDownload(Context context, String url, String filename, String session);
}
