/*
 * Supplies a DegradeWrapper to Dagger: get pulls ConfigurationParams from its provider and hands
 * them to DegradeModule.getDegradeHelper.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DegradeModule_GetDegradeHelperFactory implements Factory<DegradeWrapper> {
  private final DegradeModule module;

  private final Provider<ConfigurationParams> paramsProvider;

  public DegradeModule_GetDegradeHelperFactory(DegradeModule module, Provider<ConfigurationParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public DegradeWrapper get() {
    // The params are read anew and a new wrapper is built on each get, so error counting that
    // lives inside one wrapper does not carry over to the next. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getDegradeHelper(paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DegradeWrapper> create(DegradeModule module, Provider<ConfigurationParams> paramsProvider) {
    return new DegradeModule_GetDegradeHelperFactory(module, paramsProvider);
  }
}
