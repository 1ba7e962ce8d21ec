package com.nd.android.smartcan.network;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称管理 NetworkClient；没有登记的名称（包括 null）使用默认的 NetworkClientOkImpl
 */
public final class NetworkClientManager {

    private static final NetworkClientManager INSTANCE = new NetworkClientManager();

    private final NetworkClient mDefaultClient = new NetworkClientOkImpl();
    private final Map<String, NetworkClient> mClients = new HashMap<>();

    private NetworkClientManager() {
    }

    public static NetworkClientManager instance() {
        return INSTANCE;
    }

    public synchronized void registerNetworkClient(String name, NetworkClient client) {
        mClients.put(name, client);
    }

    public synchronized NetworkClient getNetworkClient(String name) {
        if (!TextUtils.isEmpty(name) && mClients.containsKey(name)) {
            return mClients.get(name);
        }
        return mDefaultClient;
    }
}
