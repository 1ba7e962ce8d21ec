package com.nd.smartcan.commons.util.system.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 目标文件已存在时是否替换
     */
    public interface OnReplaceListener {
        boolean onReplace();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 文件存在, 或创建成功(含父目录)时返回 true
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createOrExistsFile(String path) {
        return path != null && createOrExistsFile(new File(path));
    }

    /**
     * 删除文件或整个目录, 不存在时返回 true
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            deleteAllInDir(file);
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /**
     * 删除目录中的全部内容, 保留目录本身
     */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean result = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                result = deleteFile(file) && result;
            }
        }
        return result;
    }

    /**
     * 复制文件; 目标已存在且 listener 不同意替换时返回 true 而不复制
     */
    public static boolean copyFile(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (dest.exists()) {
            if (listener != null && !listener.onReplace()) {
                return true;
            }
            if (!dest.delete()) {
                return false;
            }
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copyFile(String srcPath, String destPath, OnReplaceListener listener) {
        return srcPath != null && destPath != null && copyFile(new File(srcPath), new File(destPath), listener);
    }

    /**
     * 把目录 src 的内容复制到目录 dest
     */
    public static boolean copyDir(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.isDirectory()) {
            return false;
        }
        if (dest.getAbsolutePath().equals(src.getAbsolutePath())
                || dest.getAbsolutePath().startsWith(src.getAbsolutePath() + File.separator)) {
            // Copying a directory onto itself would destroy its files; copying it into itself would never end.
            return false;
        }
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        File[] files = src.listFiles();
        if (files == null) {
            return true;
        }
        for (File file : files) {
            File target = new File(dest, file.getName());
            boolean ok = file.isDirectory() ? copyDir(file, target, listener) : copyFile(file, target, listener);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
