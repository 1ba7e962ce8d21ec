/*
 * Hands the ConfigurationParams held by CommonParamsModule to Dagger, so other bindings such as
 * the context and degrade providers can depend on it.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamsModule_ParamsFactory implements Factory<ConfigurationParams> {
  private final CommonParamsModule module;

  public CommonParamsModule_ParamsFactory(CommonParamsModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationParams get() {
    // The module returns the same stored object every time; if the module was built with null,
    // this get throws NullPointerException.
    return Preconditions.checkNotNull(
        module.params(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigurationParams> create(CommonParamsModule module) {
    return new CommonParamsModule_ParamsFactory(module);
  }
}
