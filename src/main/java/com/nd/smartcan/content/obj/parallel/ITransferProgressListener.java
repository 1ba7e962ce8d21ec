package com.nd.smartcan.content.obj.parallel;

/**
 * 整个文件的传输进度
 */
public interface ITransferProgressListener {
    /**
     * @param data     本次传输的数据
     * @param duration 本次传输用时（毫秒），不知道时为0
     * @param total    文件总大小
     * @param offset   本次之前已传输的字节数
     * @param extra    附加信息，可为null
     */
    void onProgressChange(byte[] data, long duration, long total, long offset, Object extra);
}
