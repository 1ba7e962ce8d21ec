package com.nd.smartcan.datatransfer.listener;

import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

/**
 * 数据处理句柄与任务之间的回调：上报进度，取下载器/上传器，查询停止与暂停
 */
public interface IDataProcessListenerForAdapter extends ITaskOperation {

    void onNotifyProgress(long progress, long total);

    /** 任务使用的下载器 */
    IFileDownloader getDecodeFile();

    /** 任务使用的上传器 */
    IFileUpLoader getEnCodeFile();
}
