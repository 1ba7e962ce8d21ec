package com.nd.smartcan.commons.util.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密。密钥由 key 字符串的 SHA-256 前16字节得到;
 * 密文为 Base64(随机IV + AES/CBC/PKCS5Padding 密文) 的 ASCII 字节, 可安全地转成字符串保存
 */
public final class AES {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 16;

    private AES() {
    }

    public static byte[] encrypt(String key, String data) throws SecurityException {
        if (data == null) {
            throw new SecurityException("加密数据为空");
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(UTF8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encode(out).getBytes(UTF8);
        } catch (Exception e) {
            throw new SecurityException("加密失败: " + e.getMessage(), e);
        }
    }

    /**
     * @param data encrypt 的结果
     * @return 明文的 UTF-8 字节
     */
    public static byte[] decrypt(String key, byte[] data) throws SecurityException {
        if (data == null) {
            throw new SecurityException("密文数据为空");
        }
        try {
            byte[] raw = Base64.decode(new String(data, UTF8));
            if (raw.length <= IV_LENGTH) {
                throw new SecurityException("密文长度非法");
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(raw, 0, IV_LENGTH));
            return cipher.doFinal(raw, IV_LENGTH, raw.length - IV_LENGTH);
        } catch (SecurityException e) {
            throw e;
        } catch (Exception e) {
            throw new SecurityException("解密失败: " + e.getMessage(), e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(UTF8));
        byte[] keyBytes = new byte[16];
        System.arraycopy(hash, 0, keyBytes, 0, keyBytes.length);
        return new SecretKeySpec(keyBytes, "AES");
    }
}
