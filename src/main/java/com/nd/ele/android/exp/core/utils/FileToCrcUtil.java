/*
 * Computes a file's CRC-32 by streaming every byte through a CheckedInputStream and returns it as
 * lowercase hex.
 */
package com.nd.ele.android.exp.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * 获取文件的CRC码
 */
public class FileToCrcUtil {
    private FileToCrcUtil() {
    }

    /**
     * 获取文件的CRC码
     * @param srcFile 原文件
     * @return CRC码
     * @throws Exception 异常
     */
    public static String getFileCRCCode(File srcFile) throws Exception {
        FileInputStream fis = new FileInputStream(srcFile);
        CRC32 crc32 = new CRC32();

        try (CheckedInputStream checkedinputstream = new CheckedInputStream(fis,
                crc32)) {
            // Each single-byte read updates crc32, and closing the checked stream also closes fis.
            while (checkedinputstream.read() != -1) {
            }
        }
        // No leading zeros are kept, so 0x0A1B2C3D gives "a1b2c3d".
        return Long.toHexString(crc32.getValue());
    }

}
