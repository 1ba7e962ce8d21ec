/*
 * Provider for the HTTP Client binding. get returns the client the module was constructed with and
 * throws a NullPointerException when it is null. That error reaches callers the first time an API
 * proxy is built.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class ElContentLibPlayerDataModule_ProvideOkHttpClientFactory implements Factory<Client> {
  private final ElContentLibPlayerDataModule module;

  public ElContentLibPlayerDataModule_ProvideOkHttpClientFactory(ElContentLibPlayerDataModule module) {  
    this.module = module;
  }

  @Override
  public Client get() {  
    Client result = module.provideOkHttpClient();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Client> create(ElContentLibPlayerDataModule module) {  
    return new ElContentLibPlayerDataModule_ProvideOkHttpClientFactory(module);
  }
}
