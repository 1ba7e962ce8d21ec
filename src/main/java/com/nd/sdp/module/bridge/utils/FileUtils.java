/*
 * Builds cache file names from image URIs and creates directories. getFileName keeps at most the
 * last 127 characters of a URI, turns every non-word character into an underscore and appends the
 * extension found by getFileExtension. createDir makes a directory and any missing parents, or
 * throws IOException.
 */
package com.nd.sdp.module.bridge.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作相关的一些常用工具类
 */
public final class FileUtils {

    /**
     * 默认磁盘缓存的文件名
     */
    private static final String DEFAULT_FILE_NAME = "ImageSDCardCacheFile.jpg";

    /**
     * 扩展名称的分割符
     */
    private static final String FILE_EXTENSION_SEPARATOR = ".";

    /**
     * 文件名字最大长度
     */
    private static final int MAX_FILE_NAME_LENGTH = 127;

    private FileUtils() {
    }

    /**
     * 获取保存在sd卡的缓存文件名称
     *
     * @param imageUri
     *            get down loader image file
     * @return {@link String}
     */
    public static String getFileName(String imageUri) {
        if (StringUtils.isBlank(imageUri)) {
            return DEFAULT_FILE_NAME;
        }

        int pos = 0;
        String fileExtension = getFileExtension(imageUri);
        if (imageUri.length() > MAX_FILE_NAME_LENGTH) {
            // Only the tail is kept, which is where the file name and extension sit. For example,
            // a 200-character URI gives pos 73, so characters 73 to 199 remain, 127 in all.
            pos = imageUri.length() - MAX_FILE_NAME_LENGTH;
        }
        String nameStr = imageUri.substring(pos, imageUri.length());

        // 特殊字符处理
        nameStr = nameStr.replaceAll("[\\W]", "_");
        if (!StringUtils.isBlank(fileExtension)) {
            nameStr = nameStr + FILE_EXTENSION_SEPARATOR + fileExtension.replaceAll("[\\W]", "_");
        }

        return nameStr;
    }

    /**
     * 创建文件目录
     *
     * @param fullPath
     * @return {@link File}
     * @throws IOException
     *             if create file exception
     */
    public static File createDir(String fullPath) throws IOException {
        File file = new File(fullPath);
        createDir(file);

        return file;
    }

    /**
     * 创建文件目录
     *
     * @param file
     * @throws IOException
     *             if create file exception
     */
    public static void createDir(File file) throws IOException {

        String fullPath = file.getAbsolutePath();
        if (file.exists()) {
            if (!file.isDirectory()) {
                throw new IOException("the dir:" + fullPath + " to create is an existing file");
            }
        } else {
            // mkdirs returns false when the directory appeared in the meantime, for example if
            // another thread created it. isDirectory is therefore checked before failing.
            if (!file.mkdirs() && !file.isDirectory()) {
                throw new IOException("cannot create dir:" + fullPath);
            }
        }
    }

    /**
     * get file extension name<br>
     * ExtensionName doesn't contain . ,e.g.("aaa.jpg" return "jpg")
     *
     * @param fullName
     *            file full name
     * @return {@link String}
     */
    public static String getFileExtension(String fullName) {
        if (StringUtils.isBlank(fullName)) {
            // Blank input is returned unchanged rather than as an empty string.
            return fullName;
        }

        int extensionPos = fullName.lastIndexOf(FILE_EXTENSION_SEPARATOR);
        int lastSepPos = fullName.lastIndexOf(File.separator);
        String extensionName;
        if (extensionPos == -1) {
            extensionName = "";
        } else {
            // A dot that comes before the last separator belongs to a folder name, as in 'a.b/c',
            // so the name has no extension.
            if (lastSepPos >= extensionPos) {
                extensionName = "";
            } else {
                // Everything after the last dot is returned, so a query string stays attached:
                // 'x/a.png?id=1' gives 'png?id=1', which getFileName turns into 'png_id_1'.
                extensionName = fullName.substring(extensionPos + 1);
            }
        }

        return extensionName;
    }
}
