package com.nd.android.smartcan.network.dns;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 域名解析
 */
public final class DnsOptimizer {

    private static final String TAG = "DnsOptimizer";

    private DnsOptimizer() {
    }

    /**
     * @return 域名对应的全部地址；解析失败返回 null
     */
    public static InetAddress[] getBetterHostByName(String host) {
        try {
            return InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            Log.w(TAG, "resolve " + host + " failed: " + e.getMessage());
            return null;
        }
    }
}
