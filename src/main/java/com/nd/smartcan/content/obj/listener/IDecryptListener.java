package com.nd.smartcan.content.obj.listener;

/**
 * 加密文件解密的回调
 */
public interface IDecryptListener {
    /**
     * @param bytes  本次解密得到的数据
     * @param length 数据长度
     * @param total  此前已解密的源数据字节数
     */
    void onNotifyBytes(byte[] bytes, int length, long total);

    void onNotifySuccess(String taskId);

    void onNotifyFail(String taskId, Exception e);
}
