/*
 * Supplies the Retrofit RestAdapter.Log by calling DataClientModule.providerLog with no arguments
 * on each get(), without caching. A null result is turned into a NullPointerException.
 */
package com.nd.ele.android.exp.data.inject.module;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class DataClientModule_ProviderLogFactory implements Factory<RestAdapter.Log> {
  private final DataClientModule module;

  public DataClientModule_ProviderLogFactory(DataClientModule module) {  
    this.module = module;
  }

  @Override
  public RestAdapter.Log get() {  
    RestAdapter.Log result = module.providerLog();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static equivalent of the constructor, typed as Factory<RestAdapter.Log>.
   */
  public static Factory<RestAdapter.Log> create(DataClientModule module) {  
    return new DataClientModule_ProviderLogFactory(module);
  }
}
