package com.nd.smartcan.datatransfer.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 外部存储根目录
     */
    public static File getSDPath() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * 打开文件输出流，父目录不存在时创建
     *
     * @param append 是否追加
     */
    public static OutputStream openOutput(File file, boolean append, int bufferSize) throws FileNotFoundException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new BufferedOutputStream(new FileOutputStream(file, append), bufferSize);
    }

    /**
     * 用 FileChannel 复制文件，失败时只记日志
     */
    public static void fileChannelCopy(File source, File target) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            in = fi.getChannel();
            out = fo.getChannel();
            in.transferTo(0, in.size(), out);
        } catch (IOException e) {
            L.e("FileUtils", "fileChannelCopy " + e.getMessage());
        } finally {
            IoUtils.closeSilently(fi);
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(fo);
            IoUtils.closeSilently(out);
        }
    }
}
