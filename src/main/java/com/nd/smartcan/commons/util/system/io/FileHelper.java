package com.nd.smartcan.commons.util.system.io;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件读写辅助
 */
public final class FileHelper {

    private static final String TAG = "FileHelper";

    private FileHelper() {
    }

    /**
     * 以 UTF-8 写文件, 父目录不存在时创建
     *
     * @param append true 追加, false 覆盖
     */
    public static boolean writeToFile(String path, String content, boolean append) {
        if (path == null || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            Logger.w(TAG, "writeToFile " + path + " : " + e.getMessage());
            return false;
        } finally {
            FileUtils.close(out);
        }
    }

    /**
     * 删除目录中的全部内容
     *
     * @param deleteSelf 是否同时删除目录本身
     */
    public static boolean deleteDir(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean result = FileUtils.deleteAllInDir(dir);
        if (deleteSelf) {
            result = dir.delete() && result;
        }
        return result;
    }

    /**
     * 把目录 src 的内容复制到目录 dest(已有文件被覆盖)
     */
    public static boolean copyFolder(String src, String dest) {
        return FileUtils.copyDir(new File(src), new File(dest), new FileUtils.OnReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        });
    }
}
