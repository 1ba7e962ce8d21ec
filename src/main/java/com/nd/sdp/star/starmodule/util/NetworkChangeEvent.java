/*
 * Keeps the network state in one static flag, true at first; each new event overwrites the value
 * isNetworkStatus returns.
 */
package com.nd.sdp.star.starmodule.util;

/**
 *
 * 网络状态变更通知事件
 *
 */
public class NetworkChangeEvent {
    private static boolean networkStatus = true;

    public static boolean isNetworkStatus() {
        return networkStatus;
    }

    public NetworkChangeEvent(boolean networkStatus)
    {
        NetworkChangeEvent.networkStatus = networkStatus;
    }
}
