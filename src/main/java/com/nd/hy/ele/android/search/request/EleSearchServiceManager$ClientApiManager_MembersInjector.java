/*
 * A Dagger members injector that fills the @Inject field mClientApi of
 * EleSearchServiceManager.ClientApiManager. It asks its Provider for a ClientApi on every
 * injectMembers call, so whether instances are shared depends on the provider's binding.
 */
package com.nd.hy.ele.android.search.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSearchServiceManager$ClientApiManager_MembersInjector implements MembersInjector<EleSearchServiceManager.ClientApiManager> {
  private final Provider<ClientApi> mClientApiProvider;

  public EleSearchServiceManager$ClientApiManager_MembersInjector(Provider<ClientApi> mClientApiProvider) {  
    this.mClientApiProvider = mClientApiProvider;
  }

  @Override
  public void injectMembers(EleSearchServiceManager.ClientApiManager instance) {  
    // It rejects null before touching the field, so a missing target fails with this message
    // instead of a bare field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mClientApi = mClientApiProvider.get();
  }

  public static MembersInjector<EleSearchServiceManager.ClientApiManager> create(Provider<ClientApi> mClientApiProvider) {  
    return new EleSearchServiceManager$ClientApiManager_MembersInjector(mClientApiProvider);
  }
}
