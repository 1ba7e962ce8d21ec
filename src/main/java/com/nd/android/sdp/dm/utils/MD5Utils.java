package com.nd.android.sdp.dm.utils;

import com.nd.sdp.im.common.utils.encrypt.MD5ArithmeticUtils;

import java.io.File;
import java.security.NoSuchAlgorithmException;

/**
 * MD5（32 位小写十六进制）
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static String getStringMd5(String text) {
        try {
            return MD5ArithmeticUtils.getMd5(text);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 文件内容的 MD5；文件不存在时为 null
     */
    public static String getFileMd5(String path) {
        return path == null ? null : MD5ArithmeticUtils.getFileEncryptString(new File(path));
    }
}
