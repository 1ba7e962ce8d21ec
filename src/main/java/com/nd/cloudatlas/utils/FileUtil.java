/*
 * Static helpers that read a whole file into a byte array, replace a file's contents with a byte
 * array, and delete a single non-directory file. Failures reach the caller as IOException. Writing
 * deletes an existing file before reopening it, and both reading and writing close their streams
 * in finally through StreamUtil.
 */
package com.nd.cloudatlas.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 文件读取
     *
     * @param path 文件的路径
     * @return 文件内容
     * @throws IOException
     */
    public static byte[] readFile(String path) throws IOException {
        return readFile(new File(path));
    }

    /**
     * 文件读取
     *
     * @param targetFile 文件对象
     * @return 文件内容
     * @throws IOException
     */
    public static byte[] readFile(File targetFile) throws IOException {
        if (!targetFile.exists()) {
            throw new FileNotFoundException(targetFile.getAbsolutePath());
        }

        byte[] byteArray;
        // Presized to the file length so the buffer usually does not need to grow.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) targetFile.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(targetFile));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // Copies up to 1024 bytes per pass until read returns -1. An empty file yields a
            // zero-length array.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            byteArray = bos.toByteArray();
        } finally {
            StreamUtil.closeResource(in);
            StreamUtil.closeResource(bos);
        }
        return byteArray;
    }

    /**
     * 将数据写入文件
     *
     * @param path 文件路径
     * @param data 需要写入的数据
     * @throws IOException
     */
    public static void writeToFile(String path, byte[] data) throws IOException {
        writeToFile(new File(path), data);
    }

    /**
     * 将数据写入文件
     *
     * @param targetFile 要写入的文件对象
     * @param data       需要写入的数据
     * @throws IOException
     */
    public static void writeToFile(File targetFile, byte[] data) throws IOException {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // If the file is absent and createNewFile returns false, the write stops with
            // IOException.
            if (!targetFile.exists()) {
                if (!targetFile.createNewFile()) {
                    throw new IOException("create targetFile failed");
                }
            } else {
                // Deleting first means the append-mode stream below recreates an empty file, so
                // the result holds only data.
                deleteFile(targetFile);
            }
            fos = new FileOutputStream(targetFile, true);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
        } finally {
            // The buffered stream is closed before the FileOutputStream it wraps.
            StreamUtil.closeResource(bos);
            StreamUtil.closeResource(fos);
        }
    }

    /**
     * 删除指定的文件
     *
     * @param file 要被删去的文件对象
     * @throws IOException
     */
    public static void deleteFile(File file) throws IOException {
        // A null or absent file is a no-op. A directory raises IOException instead of being
        // deleted.
        if (file != null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    throw new IOException("target file is directory:" + file.getAbsolutePath());
                }
                if (!file.delete()) {
                    throw new IOException("fail to delete dir:" + file.getAbsolutePath());
                }
            }
        }
    }
}
