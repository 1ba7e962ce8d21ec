package com.nd.sdp.star.starmodule.util;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean isExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }
}
