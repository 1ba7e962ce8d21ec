package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.DownloaderLogger;
import com.nd.android.sdp.dm.processor.DataProcessor;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一次下载的选项，由 DownloadOptionsBuilder 生成
 */
public class DownloadOptions implements Serializable {

    String fileName;
    String parentDirPath;
    boolean needNotificationBar;
    boolean detectNetworkType;
    boolean autoTimeout = true;
    boolean syncPublicFolder;
    boolean forceOverride;
    String failIntentURI;
    Class<? extends OpenAction> openAction;
    HashMap<String, String> urlParams = new HashMap<>();
    HashMap<String, String> extraForDownloader = new HashMap<>();
    TempFileNameStragedy tempFileNameStragedy;
    transient DownloaderLogger downloadLogger;
    transient DataProcessor dataProcessor;

    DownloadOptions() {
    }

    public String getFileName() {
        return fileName;
    }

    public String getParentDirPath() {
        return parentDirPath;
    }

    public boolean isNeedNotificationBar() {
        return needNotificationBar;
    }

    /**
     * 移动网络下是否先询问
     */
    public boolean isDetectNetworkType() {
        return detectNetworkType;
    }

    public boolean isAutoTimeout() {
        return autoTimeout;
    }

    /**
     * 是否把下载完成的文件同步到公共目录
     */
    public boolean isSyncPublicFolder() {
        return syncPublicFolder;
    }

    /**
     * 目标文件已存在时是否覆盖（否则视为已下载）
     */
    public boolean isForceOverride() {
        return forceOverride;
    }

    public String getFailIntentURI() {
        return failIntentURI;
    }

    public Class<? extends OpenAction> getOpenAction() {
        return openAction;
    }

    /**
     * 附加在下载地址上的参数
     */
    public HashMap<String, String> getUrlParams() {
        return urlParams;
    }

    /**
     * 给下载器扩展（如下载列表）用的附加信息
     */
    public HashMap<String, String> getExtraForDownloader() {
        return extraForDownloader;
    }

    public TempFileNameStragedy getTempFileNameStragedy() {
        return tempFileNameStragedy;
    }

    public DownloaderLogger getDownloadLogger() {
        return downloadLogger;
    }

    public DataProcessor getDataProcessor() {
        return dataProcessor;
    }
}
