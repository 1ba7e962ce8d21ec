/*
 * Adapts provideOkHttpClient to a Factory whose get() returns the client the module was built
 * with. It throws NullPointerException when that client is null, which happens if a null client
 * was passed to the DataClientModule constructor.
 */
package com.nd.hy.android.eoms.service.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class DataClientModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final DataClientModule module;

  public DataClientModule_ProvideOkHttpClientFactory(DataClientModule module) {  
    this.module = module;
  }

  @Override
  public Client get() {    
    Client provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(DataClientModule module) {
    return new DataClientModule_ProvideOkHttpClientFactory(module);
  }
}
