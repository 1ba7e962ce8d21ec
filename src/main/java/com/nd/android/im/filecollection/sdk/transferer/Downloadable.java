package com.nd.android.im.filecollection.sdk.transferer;

import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * 下载配置信息：内容服务名、文件的dentry、本地保存路径和取下载令牌的方式
 */
public interface Downloadable {
    String getServiceName();

    String getDentryID();

    String getLocalPath();

    IGetToken getTokenTaker();
}
