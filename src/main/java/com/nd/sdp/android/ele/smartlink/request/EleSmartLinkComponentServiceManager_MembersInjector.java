/*
 * Injector that runs the supertype injector and then sets the service manager's ClientApi from a
 * provider. It writes the field directly, which is why mClientApi is protected and this class
 * shares its package.
 */
package com.nd.sdp.android.ele.smartlink.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSmartLinkComponentServiceManager_MembersInjector
    implements MembersInjector<EleSmartLinkComponentServiceManager> {
  private final MembersInjector<Enum<EleSmartLinkComponentServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;

  public EleSmartLinkComponentServiceManager_MembersInjector(
      MembersInjector<Enum<EleSmartLinkComponentServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
  }

  @Override
  public void injectMembers(EleSmartLinkComponentServiceManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Reads the provider on every injection; with the component's scoped provider that yields the
    // same ClientApi each time.
    instance.mClientApi = mClientApiProvider.get();
  }

  public static MembersInjector<EleSmartLinkComponentServiceManager> create(
      MembersInjector<Enum<EleSmartLinkComponentServiceManager>> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {
    return new EleSmartLinkComponentServiceManager_MembersInjector(supertypeInjector, mClientApiProvider);
  }
}
