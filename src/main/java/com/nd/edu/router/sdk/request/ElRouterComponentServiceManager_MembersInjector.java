/*
 * Fills the one injected field of the enum singleton. It runs the injector for the Enum supertype
 * first, then sets mClientApi from the provider.
 */
package com.nd.edu.router.sdk.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElRouterComponentServiceManager_MembersInjector
    implements MembersInjector<ElRouterComponentServiceManager> {
  private final MembersInjector<Enum<ElRouterComponentServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;

  public ElRouterComponentServiceManager_MembersInjector(
      MembersInjector<Enum<ElRouterComponentServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
  }

  @Override
  public void injectMembers(ElRouterComponentServiceManager instance) {
    // A null instance fails fast here rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field; the component passes a no-op
    // injector here.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; because the component passes a scoped provider, repeated
    // injection assigns the same ClientApi.
    instance.mClientApi = mClientApiProvider.get();
  }

  public static MembersInjector<ElRouterComponentServiceManager> create(
      MembersInjector<Enum<ElRouterComponentServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {
    return new ElRouterComponentServiceManager_MembersInjector(
        supertypeInjector, mClientApiProvider);
  }
}
