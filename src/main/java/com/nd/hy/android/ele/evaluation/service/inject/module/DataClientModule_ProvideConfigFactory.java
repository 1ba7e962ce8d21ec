/*
 * Wraps DataClientModule.provideConfig as a Factory that returns the module's IClientConfig and
 * rejects a null one with NullPointerException.
 */
package com.nd.hy.android.ele.evaluation.service.inject.module;

import com.nd.hy.android.ele.evaluation.service.protocol.IClientConfig;

import dagger.internal.Factory;

public final class DataClientModule_ProvideConfigFactory implements Factory<IClientConfig> {
  private final DataClientModule module;

  public DataClientModule_ProvideConfigFactory(DataClientModule module) {
    this.module = module;
  }

  @Override
  public IClientConfig get() {
    // Each call yields a new anonymous config object, and all of them read the same
    // EleEvaluationConfig host URL.
    IClientConfig provided = module.provideConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IClientConfig> create(DataClientModule module) {
    return new DataClientModule_ProvideConfigFactory(module);
  }
}
