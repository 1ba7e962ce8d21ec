package com.nd.android.sdp.userfeedback.ui.util;

import android.text.TextUtils;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * @return 扩展名（不带点），例如 a/b.png 得 png；没有扩展名时为空串
     */
    public static String getFileExtensionName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        int slash = filePath.lastIndexOf('/');
        if (dot < 0 || dot < slash || dot == filePath.length() - 1) {
            return "";
        }
        return filePath.substring(dot + 1);
    }
}
