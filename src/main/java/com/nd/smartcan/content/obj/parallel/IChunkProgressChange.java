package com.nd.smartcan.content.obj.parallel;

/**
 * 分块传输任务的进度回调
 */
public interface IChunkProgressChange {
    void onChunkStart(int chunkNum);

    /**
     * @param etag 上传分块时服务端返回的etag，下载时为null
     */
    void onChunkComplete(int chunkNum, String etag);

    /**
     * @param data        本次传输的数据
     * @param chunkDone   该分块已传输的字节数（含本次）
     * @param chunkBefore 本次之前该分块已传输的字节数
     * @param chunkTotal  该分块的大小
     */
    void onChunkProgressChange(int chunkNum, byte[] data, long chunkDone, long chunkBefore, long chunkTotal);
}
