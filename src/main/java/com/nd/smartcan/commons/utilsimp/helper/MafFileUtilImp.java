package com.nd.smartcan.commons.utilsimp.helper;

import com.nd.smartcan.commons.util.helper.IMafFileUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 基础库的临时文件工具, 子类可改变根目录
 */
public class MafFileUtilImp implements IMafFileUtil {

    private static final String TAG = "MafFileUtilImp";

    /**
     * 根目录, 默认为应用的外部文件目录
     */
    @Override
    public File getSDPath() {
        return Tools.getContext() == null ? Tools.getSDRootDir() : Tools.getExternalFileOrBoot(Tools.getContext());
    }

    /**
     * 根目录下的 temp 目录, 根目录不可用时为 null
     */
    @Override
    public File getTempDir() {
        File root = getSDPath();
        if (root == null) {
            return null;
        }
        File temp = new File(root, "temp");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        return temp;
    }

    /**
     * 把输入流写入临时目录中的新文件(文件名随机, 扩展名为 ext), 失败返回 null
     */
    @Override
    public File fileInputNewGenerateFile(InputStream inputStream, String ext) {
        File tempDir = getTempDir();
        if (tempDir == null || inputStream == null) {
            return null;
        }
        File file = new File(tempDir, UUID.randomUUID().toString() + (ext == null ? "" : "." + ext));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            Logger.w(TAG, "fileInputNewGenerateFile: " + e.getMessage());
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
