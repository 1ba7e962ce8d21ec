package com.nd.hy.android.commons.util.code;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 结果为 32 位小写十六进制字符串（字符串按 UTF-8 取字节）
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toMd5(String s) {
        if (s == null) {
            return null;
        }
        return toMd5(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String toMd5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
