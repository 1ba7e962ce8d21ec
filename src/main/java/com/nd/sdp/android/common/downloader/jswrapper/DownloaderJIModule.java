package com.nd.sdp.android.common.downloader.jswrapper;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.IDownloadManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The JS downloader uses the app's download manager and keeps files under the page's data_path (or the cache's
 * webview folder).
 */
@Module
public class DownloaderJIModule {

    @Provides
    @Singleton
    IDownloadManager provideDownloadManager() {
        return DownloadManager.INSTANCE;
    }

    @Provides
    @Singleton
    IFileStragedy provideFileStragedy() {
        return new SdpFileStragedy();
    }
}
