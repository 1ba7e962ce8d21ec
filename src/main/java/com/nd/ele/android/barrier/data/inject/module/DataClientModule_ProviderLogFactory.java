/*
 * Hands Dagger the log sink from DataClientModule.providerLog. Each get() returns a new anonymous
 * Log whose log method ignores its message.
 */
package com.nd.ele.android.barrier.data.inject.module;

import dagger.internal.Factory;

import retrofit.RestAdapter.Log;

public final class DataClientModule_ProviderLogFactory implements Factory<Log> {
  private final DataClientModule module;

  public DataClientModule_ProviderLogFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public Log get() {
    Log provided = module.providerLog();
    // A null Log is refused with NullPointerException when it is provided.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Log> create(DataClientModule module) {
    return new DataClientModule_ProviderLogFactory(module);
  }
}
