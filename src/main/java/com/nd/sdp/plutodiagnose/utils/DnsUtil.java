package com.nd.sdp.plutodiagnose.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * DNS servers of the active network.
 */
public final class DnsUtil {

    private DnsUtil() {
    }

    /**
     * The DNS server addresses; taken from the active network's link properties and, when those
     * give none, from the net.dns1/net.dns2 properties. Never null, may be empty.
     */
    public static String[] getDns(Context context) {
        List<String> servers = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                Network network = cm == null ? null : cm.getActiveNetwork();
                LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
                if (properties != null) {
                    for (InetAddress address : properties.getDnsServers()) {
                        servers.add(address.getHostAddress());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (servers.isEmpty()) {
            for (String name : new String[]{"net.dns1", "net.dns2"}) {
                String value = NetUtil.getProp(name);
                if (!TextUtils.isEmpty(value)) {
                    servers.add(value);
                }
            }
        }
        return servers.toArray(new String[0]);
    }
}
