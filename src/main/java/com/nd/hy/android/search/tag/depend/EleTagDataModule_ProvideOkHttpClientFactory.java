/*
 * Hands out the HTTP client held by the module through Factory.get, refusing a null one.
 */
package com.nd.hy.android.search.tag.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class EleTagDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final EleTagDataModule module;

  public EleTagDataModule_ProvideOkHttpClientFactory(EleTagDataModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    Client provided = module.provideOkHttpClient();
    // The module returns its constructor's client as is, so a module built with a null client
    // fails here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(EleTagDataModule module) {
    return new EleTagDataModule_ProvideOkHttpClientFactory(module);
  }
}
