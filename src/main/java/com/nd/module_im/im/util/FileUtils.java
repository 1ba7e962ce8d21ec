package com.nd.module_im.im.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 文件的MIME类型和压缩（调试数据、日志打包）
 */
public final class FileUtils {
    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    public interface IZipFileFilter {
        /**
         * @return true 表示压缩这个文件
         */
        boolean filter(File f);
    }

    /**
     * 按文件名的扩展名取MIME类型，未知的返回 "*" + "/*"
     */
    public static String getMimeFromName(String fileName) {
        String mime = null;
        if (!TextUtils.isEmpty(fileName)) {
            int index = fileName.lastIndexOf('.');
            if (index >= 0 && index < fileName.length() - 1) {
                String ext = fileName.substring(index + 1).toLowerCase(Locale.getDefault());
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
        }
        return TextUtils.isEmpty(mime) ? "*/*" : mime;
    }

    /**
     * 把文件或目录（递归）写入zip流
     *
     * @param resFile  文件或目录
     * @param rootPath 在zip中的上级路径
     * @param filter   为null时全部压缩
     * @return 是否成功
     */
    public static boolean zipFiles(File resFile, String rootPath, ZipOutputStream out, String comment,
                                   IZipFileFilter filter) throws IOException {
        if (resFile == null || !resFile.exists()) {
            return false;
        }
        String path = TextUtils.isEmpty(rootPath) ? resFile.getName() : rootPath + File.separator + resFile.getName();
        if (resFile.isDirectory()) {
            File[] files = resFile.listFiles();
            if (files == null) {
                return false;
            }
            for (File file : files) {
                zipFiles(file, path, out, comment, filter);
            }
            return true;
        }
        if (filter != null && !filter.filter(resFile)) {
            return true;
        }
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(resFile), BUFFER_SIZE);
            ZipEntry entry = new ZipEntry(path);
            if (!TextUtils.isEmpty(comment)) {
                entry.setComment(comment);
            }
            out.putNextEntry(entry);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            out.closeEntry();
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return true;
    }

    /**
     * 把目录压缩成zip文件
     */
    public static boolean zipFolder(File folder, File zipFile) throws IOException {
        if (folder == null || !folder.exists()) {
            return false;
        }
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
            boolean result = zipFiles(folder, "", out, "", null);
            out.finish();
            return result;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
