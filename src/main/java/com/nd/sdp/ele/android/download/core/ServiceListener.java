package com.nd.sdp.ele.android.download.core;

/**
 * 下载服务的连接状态监听
 */
public interface ServiceListener {

    void onServiceConnected();

    void onServiceDisconnected();
}
