/*
 * Downloadable whose four getters all return null, so it supplies no service name, dentry ID,
 * local path or token getter of its own.
 */
package com.nd.android.im.filecollection.sdk.transferer;

import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * 默认下载配置信息<p>
 * 所有方法均返回null，可作为实现{@link Downloadable}的样板
 */
public class DefaultDownloadable implements Downloadable {
    @Override
    public String getServiceName() {
        return null;
    }

    @Override
    public String getDentryID() {
        return null;
    }

    @Override
    public String getLocalPath() {
        return null;
    }

    @Override
    public IGetToken getTokenTaker() {
        return null;
    }
}
