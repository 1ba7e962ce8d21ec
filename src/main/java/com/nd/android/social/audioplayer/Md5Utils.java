/*
 * Hashes strings with MD5 into lowercase hexadecimal text, which AudioItemView uses to name
 * downloaded files.
 */
package com.nd.android.social.audioplayer;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Returns false if either argument is null, otherwise compares the MD5 hex of both.
     */
    public static boolean equals(String plainText, String encodeText) {
        if(plainText == null || encodeText == null) {
            return false;
        }
        return TextUtils.equals(encode(plainText), encode(encodeText));
    }

    /**
     * Digests the string's bytes in the platform default charset and writes each byte as two
     * lowercase hex digits, giving 32 characters. It returns null if MD5 is unavailable, and a
     * null str throws. Being static and synchronized, calls run one at a time.
     */
    public synchronized static String encode(String str) {
        byte[] bytes;
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            bytes = md5.digest(str.getBytes());
            for (byte b : bytes) {
                String hex = String.format("%02x", b);
                if (hex.length() == 1) {
                    hexString.append(0);
                }
                hexString.append(hex);
            }
        }
        catch (NoSuchAlgorithmException e){
            e.printStackTrace();
            return null;
        }
        return hexString.toString();
    }
}
