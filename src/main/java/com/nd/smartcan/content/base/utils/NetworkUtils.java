package com.nd.smartcan.content.base.utils;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 网络工具：本机IP（用于区分不同网络下缓存的host）
 */
public final class NetworkUtils {

    /**
     * The address found last; set to "" when the network changes so the next getIP looks again.
     */
    public static String sIP = "";

    private NetworkUtils() {
    }

    /**
     * @return 本机第一个非回环的IPv4地址，没有时为""
     */
    public static String getIP() {
        if (!TextUtils.isEmpty(sIP)) {
            return sIP;
        }
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        sIP = address.getHostAddress();
                        return sIP;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
