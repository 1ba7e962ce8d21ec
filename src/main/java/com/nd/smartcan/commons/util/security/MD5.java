package com.nd.smartcan.commons.util.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 结果为32位小写十六进制
 */
public class MD5 {

    public static String getMD5(byte[] data) {
        if (data == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        return toHex(digest.digest(data));
    }

    /**
     * 字符串按 UTF-8 计算
     */
    public static String getMD5(String data) {
        return data == null ? null : getMD5(data.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * 文件内容的 MD5, 读取失败返回 null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * 两个 MD5 不区分大小写相等, 任一为空时不匹配
     */
    public static boolean isMd5Match(String md5, String other) {
        return md5 != null && other != null && md5.length() > 0 && md5.equalsIgnoreCase(other);
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
