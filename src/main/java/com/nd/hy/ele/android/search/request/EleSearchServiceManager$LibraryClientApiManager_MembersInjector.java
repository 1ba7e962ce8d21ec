/*
 * A Dagger members injector that assigns mLibraryClientApi on
 * EleSearchServiceManager.LibraryClientApiManager. Each injectMembers call fetches a
 * LibraryClientApi from the stored Provider and writes it straight into the package-private field
 * of the target.
 */
package com.nd.hy.ele.android.search.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSearchServiceManager$LibraryClientApiManager_MembersInjector implements MembersInjector<EleSearchServiceManager.LibraryClientApiManager> {
  private final Provider<LibraryClientApi> mLibraryClientApiProvider;

  public EleSearchServiceManager$LibraryClientApiManager_MembersInjector(Provider<LibraryClientApi> mLibraryClientApiProvider) {  
    this.mLibraryClientApiProvider = mLibraryClientApiProvider;
  }

  @Override
  public void injectMembers(EleSearchServiceManager.LibraryClientApiManager instance) {  
    // A null target is refused before any provider lookup happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mLibraryClientApi = mLibraryClientApiProvider.get();
  }

  /**
   * This static factory wraps the given provider, just as the constructor does.
   */
  public static MembersInjector<EleSearchServiceManager.LibraryClientApiManager> create(Provider<LibraryClientApi> mLibraryClientApiProvider) {  
    return new EleSearchServiceManager$LibraryClientApiManager_MembersInjector(mLibraryClientApiProvider);
  }
}
