package com.nd.smartcan.commons.util.helper;

import com.nd.smartcan.commons.utilsimp.helper.MafFileUtilImp;

import java.io.File;
import java.io.InputStream;

/**
 * 基础库的临时文件工具, 实现默认为 MafFileUtilImp, 可通过 setMafFileUtil 替换
 */
public final class MafFileUtil {

    private static volatile IMafFileUtil sMafFileUtil = new MafFileUtilImp();

    private MafFileUtil() {
    }

    public static void setMafFileUtil(IMafFileUtil mafFileUtil) {
        if (mafFileUtil != null) {
            sMafFileUtil = mafFileUtil;
        }
    }

    public static File getSDPath() {
        return sMafFileUtil.getSDPath();
    }

    public static File getTempDir() {
        return sMafFileUtil.getTempDir();
    }

    public static File fileInputNewGenerateFile(InputStream inputStream, String ext) {
        return sMafFileUtil.fileInputNewGenerateFile(inputStream, ext);
    }
}
