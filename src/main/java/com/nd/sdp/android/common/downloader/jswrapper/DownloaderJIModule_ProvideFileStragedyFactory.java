package com.nd.sdp.android.common.downloader.jswrapper;

import dagger.internal.Factory;

/**
 * Dagger 2.2-style factory of DownloaderJIModule.provideFileStragedy (what the annotation processor would
 * generate).
 */
public final class DownloaderJIModule_ProvideFileStragedyFactory implements Factory<IFileStragedy> {
    private final DownloaderJIModule module;

    public DownloaderJIModule_ProvideFileStragedyFactory(DownloaderJIModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public IFileStragedy get() {
        IFileStragedy provided = module.provideFileStragedy();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<IFileStragedy> create(DownloaderJIModule module) {
        return new DownloaderJIModule_ProvideFileStragedyFactory(module);
    }
}
