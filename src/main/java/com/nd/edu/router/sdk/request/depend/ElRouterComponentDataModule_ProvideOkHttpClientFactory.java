/*
 * Returns the Retrofit Client held by the module, rejecting null with a NullPointerException.
 * Whatever Client was passed to the module comes through unchanged.
 */
package com.nd.edu.router.sdk.request.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class ElRouterComponentDataModule_ProvideOkHttpClientFactory
    implements Factory<Client> {
  private final ElRouterComponentDataModule module;

  public ElRouterComponentDataModule_ProvideOkHttpClientFactory(ElRouterComponentDataModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    // The component wraps this factory in a ScopedProvider, so this check runs only on the first
    // lookup.
    Client provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(ElRouterComponentDataModule module) {
    return new ElRouterComponentDataModule_ProvideOkHttpClientFactory(module);
  }
}
