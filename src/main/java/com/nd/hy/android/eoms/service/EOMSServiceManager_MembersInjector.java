/*
 * Dagger members injector for EOMSServiceManager: it runs the injector for the enum supertype
 * first, then sets mClientApi from its provider.
 */
package com.nd.hy.android.eoms.service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EOMSServiceManager_MembersInjector implements MembersInjector<EOMSServiceManager> {
  private final MembersInjector<Enum<EOMSServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;

  public EOMSServiceManager_MembersInjector(MembersInjector<Enum<EOMSServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {  
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
  }

  @Override
  public void injectMembers(EOMSServiceManager instance) {
    // A null instance is rejected before either step, so no partial injection occurs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Takes a value from the provider on every injectMembers call; whether it is the same object
    // each time depends on the provider.
    instance.mClientApi = mClientApiProvider.get();
  }

  public static MembersInjector<EOMSServiceManager> create(MembersInjector<Enum<EOMSServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {  
      return new EOMSServiceManager_MembersInjector(supertypeInjector, mClientApiProvider);
  }
}
