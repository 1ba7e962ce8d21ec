package com.nd.sdp.im.editwidget.utils;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.encrypt.MD5ArithmeticUtils;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExist(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    /**
     * 内容服务路径的第一段即服务名，如 "/im_group/a/b.jpg" 的服务名为 "im_group"
     */
    public static String getServiceNameFromCsPath(String csPath) {
        if (TextUtils.isEmpty(csPath)) {
            return "";
        }
        String path = csPath.startsWith("/") ? csPath.substring(1) : csPath;
        int slash = path.indexOf('/');
        return slash < 0 ? path : path.substring(0, slash);
    }

    /**
     * 文件内容的 MD5
     */
    public static String getFileEncryptString(File file) {
        return MD5ArithmeticUtils.getFileEncryptString(file);
    }
}
