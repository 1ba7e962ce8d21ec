/*
 * Computes MD5 digests of strings, byte arrays or files and renders them as lowercase hex.
 * Failures end quietly: a null string returns null, a missing algorithm returns "", and any file
 * error is logged and returns null.
 */
package com.nd.sdp.ele.android.download.core.utils;

import com.nd.sdp.ele.android.download.core.logger.Logger;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private MD5() {}

    /**
     * 生成字符串MD5.
     *
     * @param string 要生成MD5的字符串
     * @return MD5
     */
    public static String toMd5(String string) {
        if (string != null) {
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] data = string.getBytes();
            return toMd5(data);
        }
        return null;
    }

    /**
     * 生成字节数据MD5.
     *
     * @param data 字节流
     * @return MD5
     */
    public static String toMd5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            return toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 生成文件MD5.
     *
     * @param filepath 文件路径
     * @return MD5
     */
    public static String getFileMd5(String filepath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filepath);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The loop makes one extra read after the last data; the -1 it returns ends the loop,
            // and only positive counts are fed to the digest.
            while (numRead != -1) {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    md5.update(buffer, 0, numRead);
                }
            }
            return toHexString(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger().error("MD5Util", filepath + "generate file MD5 error, " + e.getMessage());
            return null;
        } finally {
            IOUtils.silentlyClose(fis);
        }
    }

    /**
     * Byte数据转结果字符串.
     *
     * @param data 字节数据
     * @return 数据字符串
     */
    private static String toHexString(byte[] data) {
        String result = "";
        for (byte i : data) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading one, which
            // keeps zero padding: byte 0x0a gives "10a", then "0a". A 16-byte digest yields 32
            // characters.
            result += Integer.toString((i & 0xff) + 0x100, 16).substring(1);
        }
        return result.toLowerCase();
    }
}
