package com.nd.android.smartcan.networkimp;

import com.nd.android.smartcan.network.INetworkClientOkImplFactory;

/**
 * 连接由框架的 OkHttp 客户端(MAFOkHttpClient)打开
 */
public class NetworkClientOkImpFactory implements INetworkClientOkImplFactory {

	@Override
	public INetworkClientOkImpl createNetworkClientOkImpl() {
		return new NetworkClientOkImp();
	}
}
