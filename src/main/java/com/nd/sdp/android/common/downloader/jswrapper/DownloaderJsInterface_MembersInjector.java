/*
 * Sets the two package-visible fields of DownloaderJsInterface from a pair of providers.
 * DaggerDownloaderJIComponent creates it via create, and it is applied inside the
 * DownloaderJsInterface constructor. The providers are queried on each injectMembers call rather
 * than once.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import com.nd.android.sdp.dm.IDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloaderJsInterface_MembersInjector
    implements MembersInjector<DownloaderJsInterface> {
  private final Provider<IDownloadManager> mJsDownloadManagerProvider;

  private final Provider<IFileStragedy> mFileStragedyProvider;

  public DownloaderJsInterface_MembersInjector(
      Provider<IDownloadManager> mJsDownloadManagerProvider,
      Provider<IFileStragedy> mFileStragedyProvider) {
    this.mJsDownloadManagerProvider = mJsDownloadManagerProvider;
    this.mFileStragedyProvider = mFileStragedyProvider;
  }

  @Override
  public void injectMembers(DownloaderJsInterface instance) {
    // A null target is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get is served by whatever provider was passed in; with the component's scoped
    // providers, every injected object receives the same instances.
    instance.mJsDownloadManager = mJsDownloadManagerProvider.get();
    instance.mFileStragedy = mFileStragedyProvider.get();
  }

  public static MembersInjector<DownloaderJsInterface> create(
      Provider<IDownloadManager> mJsDownloadManagerProvider,
      Provider<IFileStragedy> mFileStragedyProvider) {
    return new DownloaderJsInterface_MembersInjector(
        mJsDownloadManagerProvider, mFileStragedyProvider);
  }
}
