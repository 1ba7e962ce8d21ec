package com.torsavio.smartbaseutils.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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

    /**
     * The whole file as UTF-8 text.
     *
     * @throws IOException when the file cannot be read
     */
    public static String read2File(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     *
     * @return true when nothing is left at the path (also when it did not exist)
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * The name part of a local path with a leading "/": "/sdcard/a/b.jpg" gives "/b.jpg", "b.jpg"
     * gives "/b.jpg"; null or empty gives "".
     */
    public static String getFileName4Local(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return "";
        }
        int index = filePath.lastIndexOf(File.separatorChar);
        return index >= 0 ? filePath.substring(index) : File.separator + filePath;
    }
}
