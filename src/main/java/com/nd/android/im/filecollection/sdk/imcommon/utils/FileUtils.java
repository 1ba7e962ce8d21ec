package com.nd.android.im.filecollection.sdk.imcommon.utils;

import com.nd.sdp.im.common.utils.encrypt.MD5ArithmeticUtils;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 文件内容的MD5，读取失败时为null
     */
    public static String getFileEncryptString(File file) {
        return MD5ArithmeticUtils.getFileEncryptString(file);
    }
}
