package com.nd.smartcan.content.obj.decrypt;

/**
 * 十六进制字符串与字节数组的转换
 */
public final class HexBin {

    private HexBin() {
    }

    /**
     * "0aff"转为{0x0a, (byte) 0xff}
     *
     * @throws IllegalArgumentException 长度为奇数或含非十六进制字符
     */
    public static byte[] str2byte(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex string length must be even");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
