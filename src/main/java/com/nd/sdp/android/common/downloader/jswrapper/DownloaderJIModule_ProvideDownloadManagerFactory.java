package com.nd.sdp.android.common.downloader.jswrapper;

import com.nd.android.sdp.dm.IDownloadManager;

import dagger.internal.Factory;

/**
 * Dagger 2.2-style factory of DownloaderJIModule.provideDownloadManager (what the annotation processor would
 * generate).
 */
public final class DownloaderJIModule_ProvideDownloadManagerFactory implements Factory<IDownloadManager> {
    private final DownloaderJIModule module;

    public DownloaderJIModule_ProvideDownloadManagerFactory(DownloaderJIModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IDownloadManager get() {
        IDownloadManager provided = module.provideDownloadManager();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IDownloadManager> create(DownloaderJIModule module) {
        return new DownloaderJIModule_ProvideDownloadManagerFactory(module);
    }
}
