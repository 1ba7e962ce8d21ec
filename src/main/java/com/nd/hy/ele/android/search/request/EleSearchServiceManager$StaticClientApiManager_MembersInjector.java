/*
 * A Dagger members injector that fills mStaticClientApi on
 * EleSearchServiceManager.StaticClientApiManager. Each injectMembers call takes a StaticClientApi
 * from the held Provider and assigns it to the target's package-private field.
 */
package com.nd.hy.ele.android.search.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSearchServiceManager$StaticClientApiManager_MembersInjector implements MembersInjector<EleSearchServiceManager.StaticClientApiManager> {
  private final Provider<StaticClientApi> mStaticClientApiProvider;

  public EleSearchServiceManager$StaticClientApiManager_MembersInjector(Provider<StaticClientApi> mStaticClientApiProvider) {  
    this.mStaticClientApiProvider = mStaticClientApiProvider;
  }

  @Override
  public void injectMembers(EleSearchServiceManager.StaticClientApiManager instance) {  
    // A null target is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mStaticClientApi = mStaticClientApiProvider.get();
  }

  /**
   * This static factory is the same as calling the constructor with this provider.
   */
  public static MembersInjector<EleSearchServiceManager.StaticClientApiManager> create(Provider<StaticClientApi> mStaticClientApiProvider) {  
    return new EleSearchServiceManager$StaticClientApiManager_MembersInjector(mStaticClientApiProvider);
  }
}
