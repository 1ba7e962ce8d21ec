package com.nd.android.smartcan.network.util;

import java.util.regex.Pattern;

/**
 * IPv4 地址判断与转换
 */
public final class IpUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private IpUtils() {
    }

    /**
     * @return 是否是点分十进制的 IPv4 地址
     */
    public static boolean isIpFormat(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /**
     * "10.0.0.1" 转为 {10, 0, 0, 1}；不是 IPv4 地址时返回 null
     */
    public static byte[] ipv4Address2BinaryArray(String ip) {
        if (!isIpFormat(ip)) {
            return null;
        }
        String[] parts = ip.split("\\.");
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }
}
