package com.nd.smartcan.commons.util.system.io;

import java.io.File;

/**
 * 文件读写
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * 以 UTF-8 覆盖写入文件, 父目录不存在时创建
     */
    public static boolean writeFileFromString(File file, String content) {
        return file != null && FileHelper.writeToFile(file.getPath(), content, false);
    }

    public static boolean writeFileFromString(String filePath, String content) {
        return FileHelper.writeToFile(filePath, content, false);
    }
}
