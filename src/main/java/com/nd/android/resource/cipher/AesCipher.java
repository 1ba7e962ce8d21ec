package com.nd.android.resource.cipher;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 资源解密: AES/ECB, 密钥为字符串的 UTF-8 字节, 资源末尾为 PKCS5 填充。
 * <p/>
 * ECB 的每一块独立解密, 所以可以从任意一块开始解密(seek)。
 */
public class AesCipher implements ICipher {

    private static final int BLOCK_SIZE = 16;

    @Override
    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public byte[] decrypt(byte[] data, String key, boolean isLast) throws Exception {
        Cipher cipher = Cipher.getInstance(isLast ? "AES/ECB/PKCS5Padding" : "AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }
}
