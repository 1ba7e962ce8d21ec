/*
 * Injects the enum singleton's API client field: the supertype injector runs first, then the field
 * receives a value from the provider.
 */
package com.nd.hy.android.search.tag.store;

import com.nd.hy.android.search.tag.service.api.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleTagServiceManager_MembersInjector implements MembersInjector<EleTagServiceManager> {
  private final MembersInjector<Enum<EleTagServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;

  public EleTagServiceManager_MembersInjector(  
      MembersInjector<Enum<EleTagServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
  }

  public static MembersInjector<EleTagServiceManager> create(  
      MembersInjector<Enum<EleTagServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {  
    return new EleTagServiceManager_MembersInjector(supertypeInjector, mClientApiProvider);
  }

  @Override
  public void injectMembers(EleTagServiceManager instance) {  
    // A null target fails before any injector or provider is touched.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Members declared on the Enum supertype are injected before mClientApi, in
    // parent-before-child order.
    supertypeInjector.injectMembers(instance);
    instance.mClientApi = mClientApiProvider.get();
  }
}
