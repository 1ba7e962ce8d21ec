package com.nd.hy.android.commons.util.code;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks). Strings are taken and given as UTF-8.
 */
public class Base64Coder {

    public static String encodeString(String s) {
        return new String(encode(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static char[] encode(byte[] in) {
        return Base64.getEncoder().encodeToString(in).toCharArray();
    }

    public static byte[] decode(String s) {
        return Base64.getDecoder().decode(s);
    }
}
