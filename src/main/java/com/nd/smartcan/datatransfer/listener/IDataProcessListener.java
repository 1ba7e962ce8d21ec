package com.nd.smartcan.datatransfer.listener;

/**
 * 上传或下载任务的监听，回调在配置的 handler 所在线程执行
 */
public interface IDataProcessListener {

    /**
     * 任务开始
     *
     * @param remoteUrl  远程地址
     * @param localPath  本地路径
     * @param isDownFile true 下载，false 上传
     */
    void onNotifyBeginExecute(String remoteUrl, String localPath, boolean isDownFile);

    void onNotifyProgress(String remoteUrl, String localPath, boolean isDownFile, long progress, long total);

    void onNotifyPostFail(String remoteUrl, String localPath, boolean isDownFile, Exception exception);

    /**
     * @param result 数据处理句柄的结果，如下载得到的文件
     */
    void onNotifyPostExecute(String remoteUrl, String localPath, boolean isDownFile, Object result);
}
