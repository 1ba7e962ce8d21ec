/*
 * Wraps DataClientModule.providerLog as a Factory. Its get returns the module's logcat-backed
 * RestAdapter.Log and throws NullPointerException on null.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class DataClientModule_ProviderLogFactory implements Factory<RestAdapter.Log> {
  private final DataClientModule module;

  public DataClientModule_ProviderLogFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public RestAdapter.Log get() {
    // No result is kept, so each call creates another logger that writes under the same tag.
    RestAdapter.Log provided = module.providerLog();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter.Log> create(DataClientModule module) {
    return new DataClientModule_ProviderLogFactory(module);
  }
}
