package com.nd.smartcan.content.utils;

import java.io.File;

/**
 * 文件的MD5（内容服务旧接口使用），同 base.utils.Md5
 */
public final class Md5 {

    private Md5() {
    }

    /**
     * @return 文件内容的MD5（小写十六进制）
     */
    public static String getFileMD5(File file) {
        return com.nd.smartcan.content.base.utils.Md5.getFileMD5(file);
    }
}
