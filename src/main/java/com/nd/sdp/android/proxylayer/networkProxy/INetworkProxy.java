package com.nd.sdp.android.proxylayer.networkProxy;

import com.nd.sdp.android.proxylayer.Sortable;

import java.net.InetAddress;

/**
 * Resolves a server host through the host's DNS optimizer.
 */
public interface INetworkProxy extends Sortable {
    InetAddress[] getServerIPAddrList(String host);
}
