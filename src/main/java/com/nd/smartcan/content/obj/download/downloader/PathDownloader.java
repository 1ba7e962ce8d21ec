/*
 * Downloads by file path. The constructor strips any query string from the path, and validation
 * requires a service name, a path and a local path. The path is URL-encoded into the download
 * query. CSClient.getByPath supplies the dentry when the latest version is requested.
 * quickDownload always returns null.
 */
package com.nd.smartcan.content.obj.download.downloader;

import android.text.TextUtils;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 文件路径获取下载链接的实现类
 */
public class PathDownloader extends AbstractDownloader {

    public PathDownloader(String serviceName, String path, String localPath, String tag, int size,
                          IDownLoadProcessListener downLoadProcessListener, Authorization authorization, boolean isLatest) {
        // trim runs before the super constructor stores the target, so the task id and every later
        // URL use the stripped path.
        super(serviceName, trim(path), localPath, tag, size, downLoadProcessListener, authorization, isLatest);
    }

    @Override
    protected void validArguments() throws IllegalArgumentException {
        if (TextUtils.isEmpty(mServiceName)) {
            throw new IllegalArgumentException("serviceName must not be null");
        } else if (TextUtils.isEmpty(mTarget)) {
            throw new IllegalArgumentException("path must not be null");
        } else if (TextUtils.isEmpty(mLocalPath)) {
            throw new IllegalArgumentException("localPath must not be null");
        }
    }

    @Override
    public String makeDownloadPath() {
        String urlEncodePath;
        try {
            urlEncodePath = Utils.urlEncode(mTarget);
        } catch (DaoException e) {
            // Falls back to the raw path instead of failing the download.
            urlEncodePath = mTarget;
        }
        return "?path=" + urlEncodePath + "&serviceName=" + mServiceName;
    }

    @Override
    protected Dentry getDentry() throws Exception {
        return CSClient.getByPath(mServiceName, mTarget, mAuthorization.getToken(), mAuthorization.getSession());
    }

    protected static String trim(String path) {
        // Cuts at the first "?" only when that is not the first character: "/a/b.png?x=1" becomes
        // "/a/b.png", while "?x" stays whole. A null path throws a NullPointerException here, in
        // the constructor.
        int idx = path.indexOf("?");
        return idx > 0 ? path.substring(0, idx) : path;
    }

    @Override
    public Dentry quickDownload() throws Exception {

        return null;
    }

}
