package com.nd.smartcan.content.obj.listener;

/**
 * 下载任务的回调，另外收到每次读到的原始数据
 */
public interface IBytesDownLoadProcessListener extends IDownLoadProcessListener {
    /**
     * @param bytes  本次读到的数据
     * @param length 数据长度
     * @param total  此前已读到的字节数
     */
    void onNotifyBytes(String taskId, byte[] bytes, int length, long total);
}
