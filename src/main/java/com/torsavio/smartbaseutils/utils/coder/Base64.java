package com.torsavio.smartbaseutils.utils.coder;

/**
 * Base64编码（标准字母表，不换行）
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
