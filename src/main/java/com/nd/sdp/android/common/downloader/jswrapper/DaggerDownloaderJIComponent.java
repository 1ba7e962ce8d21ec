/*
 * Wires DownloaderJsInterface to a download manager and a file strategy. A Builder takes an
 * optional DownloaderJIModule, and build creates a fresh one when none was set. initialize wraps
 * the module's two factories in ScopedProvider, and inject hands the object to a members injector
 * that reads both providers. Because both providers are scoped, every object injected through one
 * component instance gets the same manager and the same strategy.
 */
package com.nd.sdp.android.common.downloader.jswrapper;

import com.nd.android.sdp.dm.IDownloadManager;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDownloaderJIComponent implements DownloaderJIComponent {
  private Provider<IDownloadManager> provideDownloadManagerProvider;

  private Provider<IFileStragedy> provideFileStragedyProvider;

  private MembersInjector<DownloaderJsInterface> downloaderJsInterfaceMembersInjector;

  private DaggerDownloaderJIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DownloaderJIComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider keeps the first value its factory returns, so repeated inject calls on this
    // component share one IDownloadManager; the strategy provider below is cached the same way.
    this.provideDownloadManagerProvider =
        ScopedProvider.create(
            DownloaderJIModule_ProvideDownloadManagerFactory.create(builder.downloaderJIModule));

    this.provideFileStragedyProvider =
        ScopedProvider.create(
            DownloaderJIModule_ProvideFileStragedyFactory.create(builder.downloaderJIModule));

    // Built after both providers are assigned, because the injector holds these provider
    // references and calls get on them at each injection.
    this.downloaderJsInterfaceMembersInjector =
        DownloaderJsInterface_MembersInjector.create(
            provideDownloadManagerProvider, provideFileStragedyProvider);
  }

  @Override
  public void inject(DownloaderJsInterface service) {
    downloaderJsInterfaceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private DownloaderJIModule downloaderJIModule;

    private Builder() {
  }

    public DownloaderJIComponent build() {
      // A default module is made only when the caller never supplied one, so create() and
      // builder().build() behave the same.
      if (downloaderJIModule == null) {
      this.downloaderJIModule = new DownloaderJIModule();
    }
      return new DaggerDownloaderJIComponent(this);
    }

    public Builder downloaderJIModule(DownloaderJIModule downloaderJIModule) {
      // Null is rejected here so that build never receives an explicit null module.
      if (downloaderJIModule == null) {
        throw new NullPointerException("downloaderJIModule");
      }
      this.downloaderJIModule = downloaderJIModule;
      return this;
    }
  }
}
