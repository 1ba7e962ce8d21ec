package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.DownloaderLogger;
import com.nd.android.sdp.dm.processor.DataProcessor;

import java.util.Map;

/**
 * 生成 DownloadOptions
 */
public class DownloadOptionsBuilder {

    private final DownloadOptions mOptions = new DownloadOptions();

    public DownloadOptionsBuilder fileName(String fileName) {
        mOptions.fileName = fileName;
        return this;
    }

    public DownloadOptionsBuilder parentDirPath(String parentDirPath) {
        mOptions.parentDirPath = parentDirPath;
        return this;
    }

    public DownloadOptionsBuilder needNotificationBar(boolean need) {
        mOptions.needNotificationBar = need;
        return this;
    }

    public DownloadOptionsBuilder detectNetworkType(boolean detect) {
        mOptions.detectNetworkType = detect;
        return this;
    }

    public DownloadOptionsBuilder autoTimeout(boolean autoTimeout) {
        mOptions.autoTimeout = autoTimeout;
        return this;
    }

    public DownloadOptionsBuilder syncPublicFolder(boolean sync) {
        mOptions.syncPublicFolder = sync;
        return this;
    }

    public DownloadOptionsBuilder forceOverride(boolean force) {
        mOptions.forceOverride = force;
        return this;
    }

    public DownloadOptionsBuilder failIntentURI(String uri) {
        mOptions.failIntentURI = uri;
        return this;
    }

    public DownloadOptionsBuilder openAction(Class<? extends OpenAction> openAction) {
        mOptions.openAction = openAction;
        return this;
    }

    public DownloadOptionsBuilder urlParam(String key, String value) {
        if (key != null && value != null) {
            mOptions.urlParams.put(key, value);
        }
        return this;
    }

    public DownloadOptionsBuilder extraForDownloader(Map<String, String> extra) {
        if (extra != null) {
            mOptions.extraForDownloader.putAll(extra);
        }
        return this;
    }

    public DownloadOptionsBuilder tempFileNameStragedy(TempFileNameStragedy stragedy) {
        mOptions.tempFileNameStragedy = stragedy;
        return this;
    }

    public DownloadOptionsBuilder downloadLogger(DownloaderLogger logger) {
        mOptions.downloadLogger = logger;
        return this;
    }

    public DownloadOptionsBuilder dataProcessor(DataProcessor processor) {
        mOptions.dataProcessor = processor;
        return this;
    }

    public DownloadOptions build() {
        return mOptions;
    }
}
