package com.nd.sdp.android.common.downloader.jswrapper;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Injects the JS downloader's download manager and file strategy.
 */
@Singleton
@Component(modules = DownloaderJIModule.class)
public interface DownloaderJIComponent {

    void inject(DownloaderJsInterface service);
}
