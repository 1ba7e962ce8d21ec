/*
 * Downloads by dentry id. Service name, id and local path must all be non-empty. The id goes into
 * the download query as given, and CSClient.getById supplies the dentry when the latest version is
 * requested. quickDownload always returns null.
 */
package com.nd.smartcan.content.obj.download.downloader;

import android.text.TextUtils;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

/**
 * dentry获取下载链接的实现类
 */
public class IdDownloader extends AbstractDownloader {

    public IdDownloader(String serviceName, String dentry, String localPath, String tag, int size,
                        IDownLoadProcessListener downLoadProcessListener, Authorization authorization, boolean isLatest) {
        super(serviceName, dentry, localPath, tag, size, downLoadProcessListener, authorization, isLatest);
    }

    @Override
    protected void validArguments() throws IllegalArgumentException {
        if (TextUtils.isEmpty(mServiceName)) {
            throw new IllegalArgumentException("serviceName must not be null");
        } else if (TextUtils.isEmpty(mTarget)) {
            throw new IllegalArgumentException("dentry must not be null");
        } else if (TextUtils.isEmpty(mLocalPath)) {
            throw new IllegalArgumentException("localPath must not be null");
        }
    }

    @Override
    public String makeDownloadPath() {
        // For example, id abc and service s give "?dentryId=abc&serviceName=s"; the id is not
        // URL-encoded, unlike PathDownloader's path.
        return "?dentryId=" + mTarget + "&serviceName=" + mServiceName;
    }

    @Override
    protected Dentry getDentry() throws Exception {
        // Passes both the token and the session from the Authorization as they are.
        return CSClient.getById(mServiceName, mTarget, mAuthorization.getToken(), mAuthorization.getSession());
    }

    @Override
    public Dentry quickDownload() throws Exception {
        return null;
    }
}
