package com.nd.smartcan.content.obj.listener;

import java.io.File;

/**
 * 下载任务的回调
 */
public interface IDownLoadProcessListener {
    /**
     * @param current 已下载字节数
     * @param total   总字节数
     * @param percent 已下载的百分比（0-100）
     */
    void onNotifyProgress(String taskId, long current, long total, float percent);

    /**
     * @param result 下载得到的本地文件
     */
    void onNotifySuccess(String taskId, File result);

    void onNotifyFail(String taskId, Exception ex);
}
