package com.nd.smartcan.content.utils;

import java.io.File;

/**
 * 文件MD5
 */
public final class Md5 {

    private Md5() {
    }

    /**
     * @return 32位小写十六进制的MD5，不是文件或读取失败时为null
     */
    public static String getFileMD5(File file) {
        return com.nd.smartcan.content.base.utils.Md5.getFileMD5(file);
    }
}
