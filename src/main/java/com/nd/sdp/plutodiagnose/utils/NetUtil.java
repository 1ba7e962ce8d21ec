package com.nd.sdp.plutodiagnose.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Network facts for the diagnosis report.
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The WLAN address as dotted text ("0.0.0.0" when unknown).
     */
    public static String getLocalIpAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            int ip = info == null ? 0 : info.getIpAddress();
            return intToIp(ip);
        } catch (Exception e) {
            return intToIp(0);
        }
    }

    /**
     * The first non-loopback IPv4 address of the device (mobile network); "" when none.
     */
    public static String getLocalIpBy3G() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The gateway of the WLAN as dotted text, from the DHCP info.
     */
    public static String pingGateWayInWifi(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null && wm.getDhcpInfo() != null) {
                return intToIp(wm.getDhcpInfo().gateway);
            }
        } catch (Exception ignored) {
        }
        return intToIp(0);
    }

    /**
     * Resolves a domain. The map holds "useTime" (ms of the lookup, as text) and "remoteInet"
     * (the addresses, or null when the lookup failed).
     */
    public static Map<String, Object> getDomainIp(String domain) {
        Map<String, Object> map = new HashMap<>();
        long start = System.currentTimeMillis();
        InetAddress[] remoteInet = null;
        try {
            remoteInet = InetAddress.getAllByName(domain);
        } catch (UnknownHostException | RuntimeException e) {
            remoteInet = null;
        }
        long used = System.currentTimeMillis() - start;
        map.put("useTime", String.valueOf(used));
        map.put("remoteInet", remoteInet);
        return map;
    }

    /**
     * Reads a system property through getprop; "" when it cannot be read.
     */
    static String getProp(String name) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Little-endian int address of WifiManager to dotted text: 0x0100A8C0 → "192.168.0.1".
     */
    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
