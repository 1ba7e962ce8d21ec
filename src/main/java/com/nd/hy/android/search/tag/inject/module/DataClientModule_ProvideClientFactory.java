/*
 * Wraps DataClientModule.provideClient in the Factory interface. Each get call delegates to the
 * module and throws a NullPointerException if the module returns null.
 */
package com.nd.hy.android.search.tag.inject.module;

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
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;  
  }

  public static Factory<Client> create(DataClientModule module) {  
    return new DataClientModule_ProvideClientFactory(module);
  }
}
