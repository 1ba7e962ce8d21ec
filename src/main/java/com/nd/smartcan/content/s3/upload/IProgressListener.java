package com.nd.smartcan.content.s3.upload;

/**
 * 上传进度回调
 */
public interface IProgressListener {
    /**
     * @param data        本次写出的数据
     * @param bytesDone   写出本次数据后的已写出字节数
     * @param bytesBefore 写出本次数据前的已写出字节数
     * @param bytesTotal  总字节数
     */
    void onProgress(byte[] data, long bytesDone, long bytesBefore, long bytesTotal);
}
