package com.nd.smartcan.appfactory.script.download;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 轻应用下载包工具类
 */
public final class DownloadUtils {

    private static final String TAG = "DownloadUtils";

    private DownloadUtils() {
    }

    /**
     * 解压下载的压缩包，包内带"../"的条目会被跳过
     *
     * @param zipPath 压缩包文件路径加文件名
     * @param destDir 目标目录，不存在时创建
     * @throws IOException 读取压缩包或写入文件失败
     */
    public static void unZipFile(String zipPath, String destDir) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            byte[] buf = new byte[4096];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // 避免文件路径安全风险问题
                if (name.contains("../")) {
                    Logger.w(TAG, "当前路径存在漏洞， zeName = " + name);
                    continue;
                }
                File destFile = new File(destDir, name);
                if (entry.isDirectory()) {
                    if (!destFile.exists() && !destFile.mkdirs()) {
                        throw new IOException("创建文件夹失败 " + destFile.getPath());
                    }
                    continue;
                }
                File parent = destFile.getParentFile();
                if (!parent.exists() && !parent.mkdirs()) {
                    throw new IOException("创建文件夹失败 " + parent.getPath());
                }
                InputStream is = zipFile.getInputStream(entry);
                OutputStream os = new BufferedOutputStream(new FileOutputStream(destFile));
                try {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } finally {
                    os.close();
                    is.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
