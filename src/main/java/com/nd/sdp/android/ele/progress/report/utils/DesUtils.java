package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.hy.android.commons.util.code.Base64Coder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (ECB) 加解密, 密钥为 Base64 编码的 24 字节
 */
public class DesUtils {
    public static final String KEY_ALGORITHM = "DESede";
    private static final String CODEING = "UTF-8";
    public static final String CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";

    public static String encode(String data, String key) throws Exception {
        byte[] dataPad = des3ECB(Cipher.ENCRYPT_MODE, Base64Coder.decode(key), data.getBytes(CODEING));
        return new String(Base64Coder.encode(dataPad));
    }

    public static String decode(String data, String key) throws Exception {
        byte[] dataPad = des3ECB(Cipher.DECRYPT_MODE, Base64Coder.decode(key), Base64Coder.decode(data));
        return new String(dataPad, CODEING);
    }

    private static byte[] des3ECB(int mode, byte[] key, byte[] data) throws Exception {
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey deskey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(dks);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(mode, deskey);
        return cipher.doFinal(data);
    }
}
