package com.nd.ele.android.exp.core.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件图标和文件类型转换工具
 */
public class FormatUtils {
    /**
     * 获取文件扩展名
     * @param fileName 文件名
     * @return 文件扩展名
     */
    public static String getFormatName(String fileName) {
        // Takes the text after the last dot. "a.tar.gz" gives "gz", "readme" and "name." give "",
        // and ".hidden" gives "hidden".
        String[] parts = fileName.trim().split("\\.");
        if (parts.length >= 2) {
            int i = parts.length - 1;
            return parts[i];
        }
        return "";
    }

    /**
     * 获取文件图标 id 输入为文件名(带后缀)
     *
     * @param filePath 文件路径
     * @return 文件图标 id
     */
    public static int getFileIcon(String filePath) {
        File file = new File(filePath);
        // An existing directory gets the folder icon even when its name contains a dot.
        if (file.isDirectory()) {
            return FormatEnum.FOLDER.ICON;
        }
        String fileName = getFormatName(filePath);
        // Lowercased so that "PDF" and "pdf" map to the same format.
        String typename = fileName.toLowerCase();
        if (TextUtils.isEmpty(typename)) {
            return FormatEnum.UNKNOWN.ICON;
        }
        return FormatEnum.getFormat(typename).ICON;
    }

    /**
     * 获取文件类型 输入文件全名或扩展名
     *
     * @param filePath 文件路径
     * @return 文件类型
     */
    public static String getFileType(String filePath) {
        String filename = getFormatName(new File(filePath).getName());
        String typename = filename.toLowerCase();
        if (TextUtils.isEmpty(typename)) {
            // Unlike getFileIcon, a name without an extension is reported as a folder, and the
            // filesystem is not checked.
            return FormatEnum.FOLDER.TYPE;
        }
        return FormatEnum.getFormat(typename).TYPE;
    }

    /**获取文件格式
     *@param filePath 文件路径
     *@return 文件格式
     */
    public static FormatEnum getFileFormat(String filePath) {
        String filename = getFormatName(filePath);
        String typename = filename.toLowerCase();
        if (TextUtils.isEmpty(typename)) {
            return FormatEnum.FOLDER;
        }
        return FormatEnum.getFormat(typename);
    }

    /**
     *获取文件图标 id 输入为文件名
     *@param file 文件
     *@return 文件图标 id
     */
    public static int getFileIcon(File file) {
        if (file.isDirectory()) {
            return FormatEnum.FOLDER.ICON;
        }
        String fileName = file.getName();
        return getFileIcon(fileName);
    }

    /**
     * 获取文件扩展名
     *
     * @param file 文件
     * @return 文件扩展名
     */
    public static String getForamtName(File file) {
        // Only the last path element is used, so dots in parent directory names are ignored.
        String fileName = file.getName();
        return getFormatName(fileName);
    }
}
