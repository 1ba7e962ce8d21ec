/*
 * Sets the service manager's two API fields from their providers. The component builds it through
 * create and passes in a supertype injector that runs first. Each field is then assigned the
 * provider's current value. injectMembers rejects a null instance with a NullPointerException
 * before any provider is touched.
 */
package com.nd.hy.android.content.lib.player.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElContentLibPlayerServiceManager_MembersInjector implements MembersInjector<ElContentLibPlayerServiceManager> {
  private final MembersInjector<Enum<ElContentLibPlayerServiceManager>> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;
  private final Provider<LibraryBusinessClientApi> mLibraryBusinessClientApiProvider;

  public ElContentLibPlayerServiceManager_MembersInjector(MembersInjector<Enum<ElContentLibPlayerServiceManager>> supertypeInjector, Provider<ClientApi> mClientApiProvider, Provider<LibraryBusinessClientApi> mLibraryBusinessClientApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
    this.mLibraryBusinessClientApiProvider = mLibraryBusinessClientApiProvider;
  }

  @Override
  public void injectMembers(ElContentLibPlayerServiceManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The component passes a no-op supertype injector, because the enum base class declares no
    // injected members.
    supertypeInjector.injectMembers(instance);
    instance.mClientApi = mClientApiProvider.get();
    instance.mLibraryBusinessClientApi = mLibraryBusinessClientApiProvider.get();
  }

  /**
   * Static factory. It stores the three arguments without checking them for null.
   */
  public static MembersInjector<ElContentLibPlayerServiceManager> create(MembersInjector<Enum<ElContentLibPlayerServiceManager>> supertypeInjector, Provider<ClientApi> mClientApiProvider, Provider<LibraryBusinessClientApi> mLibraryBusinessClientApiProvider) {  
      return new ElContentLibPlayerServiceManager_MembersInjector(supertypeInjector, mClientApiProvider, mLibraryBusinessClientApiProvider);
  }
}
