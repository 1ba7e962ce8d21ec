package com.nd.smartcan.appfactory.extend.impl;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.webkit.download.IHttpDownloadUtil;

/**
 * WebView 中的文件下载：交给系统下载管理器，存到公共下载目录
 */
public class HttpDownloadUtilImp implements IHttpDownloadUtil {

    private static final String SESSION = "session";

    @Override
    public void startDownload(Context context, String url, String filename, String session) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        if (!TextUtils.isEmpty(session)) {
            request.addRequestHeader(SESSION, session);
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
