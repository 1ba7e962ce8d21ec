package com.nd.sdp.android.common.downloader.jswrapper;

import android.content.Context;

/**
 * The JS bridge module "sdp.downloader", built once per process with its injected download manager and file
 * strategy.
 */
public final class DownloaderJsInterfaceFactory {

    private static volatile DownloaderJsInterface sInterface;

    private DownloaderJsInterfaceFactory() {
    }

    public static DownloaderJsInterface getDownloaderJsInterface(Context context) {
        if (sInterface == null) {
            synchronized (DownloaderJsInterfaceFactory.class) {
                if (sInterface == null) {
                    sInterface = new DownloaderJsInterface(DaggerDownloaderJIComponent.create());
                }
            }
        }
        return sInterface;
    }
}
