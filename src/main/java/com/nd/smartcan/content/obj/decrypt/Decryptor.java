package com.nd.smartcan.content.obj.decrypt;

/**
 * 加密文件的解密器，由DecryptorFactory按加密方式创建
 */
public interface Decryptor {

    /**
     * @param secretKey      十六进制的密钥
     * @param encDict        密文
     * @param transformation 解密算法，如AES/ECB/PKCS5Padding
     * @return 明文
     */
    byte[] decrypt(String secretKey, byte[] encDict, String transformation) throws Exception;
}
