package com.nd.android.resource.cipher;

/**
 * 资源解密器: 按块解密加密后的资源数据。
 * <p/>
 * 实现类须有无参构造方法, 播放代理按类名(url 的 cipher 参数)创建实例。
 */
public interface ICipher {

    /**
     * 块长度(字节); 代理按它对齐 seek 的起止位置
     *
     * @return 块长度
     */
    int getBlockSize();

    /**
     * 解密一段按块对齐的密文
     *
     * @param data   密文, 长度为块长度的整数倍
     * @param key    资源密钥
     * @param isLast 是否含资源的最后一块(最后一块带填充, 解密时去掉)
     * @return 明文
     * @throws Exception 密钥或密文不合法
     */
    byte[] decrypt(byte[] data, String key, boolean isLast) throws Exception;
}
