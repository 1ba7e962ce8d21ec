package com.nd.android.im.filecollection.sdk.transferer.download.session;

/**
 * 内容服务的会话
 */
public interface ICSSession {
    String getPath();

    String getRole();

    String getSession();

    long getExpires();
}
