/*
 * Wraps DataClientModule.provideClient as a Factory. get asks the module for a Client and throws
 * NullPointerException if the result is null.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class DataClientModule_ProvideClientFactory implements Factory<Client> {
  private final DataClientModule module;

  public DataClientModule_ProvideClientFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    // Nothing is cached here, so repeated get calls create separate UcClient objects.
    Client provided = module.provideClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(DataClientModule module) {
    return new DataClientModule_ProvideClientFactory(module);
  }
}
