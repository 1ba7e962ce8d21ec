package com.nd.android.smartcan.network;

import com.nd.android.smartcan.networkimp.INetworkClientOkImpl;

/**
 * 创建 NetworkClientOkImpl 打开连接用的实现
 */
public interface INetworkClientOkImplFactory {

    INetworkClientOkImpl createNetworkClientOkImpl();
}
