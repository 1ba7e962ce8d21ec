/*
 * Exposes the Client given to the module's constructor as a Factory for the component and the API
 * factories.
 */
package com.nd.hy.ele.android.search.request.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class EleSearchDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final EleSearchDataModule module;

  public EleSearchDataModule_ProvideOkHttpClientFactory(EleSearchDataModule module) {  
    this.module = module;
  }

  @Override
  public Client get() {  
    Client provided = module.provideOkHttpClient();
    // The module stores its constructor argument without checking it, so a null Client passed
    // there fails here on the first get with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(EleSearchDataModule module) {  
    return new EleSearchDataModule_ProvideOkHttpClientFactory(module);
  }
}
