/*
 * Computes MD5 digests and returns them as uppercase hex strings. The String overload encodes the
 * text with the platform default charset and passes the bytes to the byte[] overload.
 */
package com.nd.pbl.pblcomponent.base.util;

import com.nd.smartcan.commons.util.logger.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 公共方法
 *
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * MD5签名
     *
     * @param strsrc 签名原字符串
     * @return 签名后结果
     */
    public static String getMD5(String strsrc) {
        // A null strsrc throws here, before the null check in the byte overload.
        return getMD5(strsrc.getBytes());
    }

    /**
     * MD5签名
     *
     * @param bytes 签名原字节流
     * @return 签名后结果
     */
    public static String getMD5(byte[] bytes) {
        if (bytes == null || bytes.equals("")) {
            // A null array gives null, not a digest.
            return null;
        }
        MessageDigest md;
        String strDes;
        StringBuffer strBuffer = new StringBuffer("");
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger.w("MD5", "" + e.getMessage());
            // If MD5 is not available, the failure is logged and null is returned.
            return null;
        }
        md.update(bytes);
        byte[] bNew = md.digest();
        for (int i = 0; i < bNew.length; i++) {
            // Each digest byte becomes two uppercase hex digits, so the 16-byte digest yields 32
            // characters; for example byte 10 gives "0A" and byte -1 gives "FF".
            strBuffer.append(String.format("%02X", bNew[i]));
        }
        strDes = strBuffer.toString();

        return strDes;
    }
}
