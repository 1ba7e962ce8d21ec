package com.nd.sdp.im.common.utils.zip;

import android.util.Log;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;

/**
 * 压缩文件
 */
public final class ZipTools {

    private static final String TAG = "ZipTools";

    private ZipTools() {
    }

    /**
     * 把文件压缩成同目录下的同名.zip文件（已有的会被替换），密码不为空时加密
     *
     * @return 压缩文件的路径，失败时返回null
     */
    public static String zip(String srcPath, String password) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return null;
        }
        File zip = new File(src.getParentFile(), src.getName() + ".zip");
        if (zip.exists() && !zip.delete()) {
            return null;
        }
        ZipParameters parameters = new ZipParameters();
        ZipFile zipFile;
        if (password != null && !password.isEmpty()) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
            zipFile = new ZipFile(zip, password.toCharArray());
        } else {
            zipFile = new ZipFile(zip);
        }
        try {
            if (src.isDirectory()) {
                zipFile.addFolder(src, parameters);
            } else {
                zipFile.addFile(src, parameters);
            }
            return zip.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "zip " + srcPath + ": " + e.getMessage());
            return null;
        }
    }
}
