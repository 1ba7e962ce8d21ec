package com.nd.smartcan.commons.util.helper;

import java.io.File;
import java.io.InputStream;

/**
 * 基础库的临时文件目录
 */
public interface IMafFileUtil {

    /**
     * 根目录
     */
    File getSDPath();

    /**
     * 根目录下的 temp 目录, 根目录不可用时为 null
     */
    File getTempDir();

    /**
     * 把输入流写入临时目录中的新文件, 失败返回 null
     */
    File fileInputNewGenerateFile(InputStream inputStream, String ext);
}
