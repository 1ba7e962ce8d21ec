package com.nd.android.im.filecollection.sdk.transferer;

import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * 上传配置信息：内容服务名、本地文件、远端文件名、md5和取上传令牌的方式
 */
public interface Uploadable {
    String getTag();

    IGetToken getTokenTaker();

    String getMd5();

    String getRemoteStoreName();

    String getServiceName();

    String getFileLocalPath();
}
