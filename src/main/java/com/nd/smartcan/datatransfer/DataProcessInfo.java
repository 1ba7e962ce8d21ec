package com.nd.smartcan.datatransfer;

import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 一个上传或下载任务的参数
 */
final class DataProcessInfo {

    final String remoteUrl;
    final String localFilePath;
    final IDataProcessListener listener;
    final DataProcessOptions option;
    /** true 下载，false 上传 */
    final boolean isDownFile;
    /** 相同任务共用的锁，保证相同任务串行执行 */
    final ReentrantLock dataProcessUpDownLock;
    final String dataProcessKey;

    DataProcessInfo(String remoteUrl, String localFilePath, IDataProcessListener listener, DataProcessOptions option,
                    boolean isDownFile, ReentrantLock dataProcessUpDownLock, String dataProcessKey) {
        this.remoteUrl = remoteUrl;
        this.localFilePath = localFilePath;
        this.listener = listener;
        this.option = option;
        this.isDownFile = isDownFile;
        this.dataProcessUpDownLock = dataProcessUpDownLock;
        this.dataProcessKey = dataProcessKey;
    }
}
