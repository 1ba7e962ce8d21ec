/*
 * Wraps DataClientModule.provideClient as a Dagger Factory. Each get() calls the module method
 * again and so returns a new UcClient.
 */
package com.nd.ele.android.barrier.data.inject.module;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class DataClientModule_ProvideClientFactory implements Factory<Client> {
  private final DataClientModule module;

  public DataClientModule_ProvideClientFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    Client provided = module.provideClient();
    // A null client fails here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(DataClientModule module) {
    return new DataClientModule_ProvideClientFactory(module);
  }
}
