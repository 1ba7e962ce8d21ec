package com.nd.smartcan.commons.util.security;

/**
 * 字节与十六进制字符串互转
 */
public final class SecurityUtil {

    private SecurityUtil() {
    }

    /**
     * 小写十六进制
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * @throws IllegalArgumentException 长度为奇数或含非十六进制字符
     */
    public static byte[] convertHexString(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex length is odd");
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string");
            }
            data[i] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
