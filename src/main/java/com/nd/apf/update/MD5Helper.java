/*
 * Forwards a File or path to MD5.getFileMD5, returning its padded hex digest or null.
 */
package com.nd.apf.update;

import java.io.File;

/**
 * @file MD5获取Helper类
 */

public class MD5Helper {
    public static String getFileMD5(File file) {
        return MD5.getFileMD5(file);
    }

    public static String getFileMD5(String strFilePath) {
        return getFileMD5(new File(strFilePath));
    }
}
