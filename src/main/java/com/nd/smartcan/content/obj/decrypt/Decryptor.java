package com.nd.smartcan.content.obj.decrypt;

/**
 * 下载数据的解密
 */
public interface Decryptor {
    /**
     * @param secretKey      密钥
     * @param encDict        加密的数据
     * @param transformation 解密方式（如 AES/ECB/NoPadding）
     * @return 解密后的数据
     */
    byte[] decrypt(String secretKey, byte[] encDict, String transformation) throws Exception;
}
