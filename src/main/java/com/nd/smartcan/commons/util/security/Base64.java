package com.nd.smartcan.commons.util.security;

import java.nio.charset.Charset;

/**
 * Base64 编解码(无换行)
 */
public final class Base64 {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Base64() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 以 UTF-8 编码字符串后再做 Base64
     */
    public static String encode(String data) {
        return data == null ? null : encode(data.getBytes(UTF8));
    }

    /**
     * @throws IllegalArgumentException 不是合法的 Base64
     */
    public static byte[] decode(String data) {
        return data == null ? null : android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
