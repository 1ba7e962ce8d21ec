package com.nd.uc.authentication.utils;

import com.nd.uc.account.internal.util.SecurityUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * DES 加解密（与 UC SDK 的 SecurityUtil 使用同一算法和默认密钥）
 */
public final class DesUtil {

    private DesUtil() {
    }

    /**
     * 用默认密钥加密
     */
    public static String encrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return SecurityUtil.desEncrypt(data);
    }

    /**
     * 用默认密钥解密
     */
    public static String decrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return SecurityUtil.desDecrypt(data);
    }

    public static String encrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return SecurityUtil.desEncrypt(key, data);
    }

    public static String decrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return SecurityUtil.desDecrypt(key, data);
    }

    /**
     * 加密，失败时原样返回数据；key 为空时不加密
     */
    public static String encryptNoException(String key, String data) {
        return SecurityUtil.desEncryptNoException(key, data);
    }
}
