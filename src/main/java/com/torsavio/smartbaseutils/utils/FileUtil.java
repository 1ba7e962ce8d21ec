package com.torsavio.smartbaseutils.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件相关的辅助方法
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 确认文件存在: missing parent folders are created, then the file. With delete true an
     * existing file is replaced by an empty one.
     *
     * @return 有效的文件，创建失败时返回null
     */
    public static File verifyFile(File file, boolean delete) {
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            if (file.exists() && delete) {
                file.delete();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
