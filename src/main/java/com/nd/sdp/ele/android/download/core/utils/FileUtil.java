/*
 * Static helpers for file metadata, external storage state and free space, and reading a whole
 * file as text. getFileSize walks directories recursively, and readFileData closes its readers
 * through IOUtils.silentlyClose even when reading fails.
 */
package com.nd.sdp.ele.android.download.core.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FileUtil {
    private FileUtil() {}

    /**
     * 获取文件上次修改时间的 GMT 格式字符串
     *
     * @return 文件上次修改时间的 GMT 格式
     */
    public static String getLastModify(File file) {
        long lastModifyTimeStamp = file.lastModified();
        Date lastModifyDate = new Date(lastModifyTimeStamp);

        // Produces a GMT string with English day and month names in the US locale; a missing file
        // reports a modification time of 0, so time zero is formatted.
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(lastModifyDate);
    }


    /**
     * 获取可用空间
     * @return 可用空间大小
     */
    public static long getAvailableStorage() {
        String storageDirectory = Environment.getExternalStorageDirectory().toString();
        long availableSpace;
        try {
            StatFs stat = new StatFs(storageDirectory);
            long availableSize;
            long blockSize;
            // API 18 added the long getters; older releases only offer int block counts and sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableSize = stat.getAvailableBlocksLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                //noinspection deprecation
                availableSize = stat.getAvailableBlocks();
                //noinspection deprecation
                blockSize = stat.getBlockSize();
            }
            // Free bytes are free blocks times block size: for example, 1000 blocks of 4096 bytes
            // give 4,096,000.
            availableSpace = availableSize * blockSize;
        } catch (RuntimeException ex) {
            // Any StatFs failure is reported as zero free space.
            availableSpace = 0L;
        }
        return availableSpace;
    }


    /**
     * 检查是否有外存卡
     *
     * @return 是否有外存卡
     */
    public static boolean isSDCardPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isSdCardWritable() {
        // Uses the same mounted check as isSDCardPresent; a read-only mount is a different state
        // and returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }



    /**
     * 根据文件路径读取文件数据
     *
     * @param filePath 文件路径
     * @return 文件数据字符串
     */
    public static String readFileData(String filePath) throws IOException {
        if(filePath == null) {
            throw new FileNotFoundException();
        }

        File file = new File(filePath);

        if (file.isDirectory()) {
            throw new FileNotFoundException();
        }

        StringBuffer content = new StringBuffer();
        // A missing file makes this constructor throw FileNotFoundException before the try block
        // is reached.
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);

        try {
            String line;

            // readLine strips line terminators and each line gets "\n" back, so "\r\n" files come
            // back with "\n" and a final newline is always added; an empty file yields "". Bytes
            // are decoded with the platform default charset.
            while((line = br.readLine()) != null) {
                content.append(line);
                content.append("\n");
            }
        } finally {
            IOUtils.silentlyClose(br, isr, fis);
        }
        return content.toString();
    }

    public static long getFileSize(File file) {
        if(file.exists()) {
            long size = 0;
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null when the directory cannot be read, which counts as size
                // 0.
                if (files == null) {
                    return size;
                }
                for (File f : files) {
                    size += getFileSize(f);
                }

                return size;
            } else {
                return file.length();
            }
        }
        return 0;
    }
}
