/*
 * Supplies Context to Dagger: get resolves ConfigurationParams from its provider, then asks
 * ContextModule for that object's application context.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_GetContextFactory implements Factory<Context> {
  private final ContextModule module;

  private final Provider<ConfigurationParams> configurationParamsProvider;

  public ContextModule_GetContextFactory(ContextModule module, Provider<ConfigurationParams> configurationParamsProvider) {
    this.module = module;
    this.configurationParamsProvider = configurationParamsProvider;
  }

  @Override
  public Context get() {
    // The params are fetched again on every get, so the context follows whatever object the params
    // provider returns. A null application context from Android becomes a NullPointerException
    // here.
    return Preconditions.checkNotNull(
        module.getContext(configurationParamsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ContextModule module, Provider<ConfigurationParams> configurationParamsProvider) {
    return new ContextModule_GetContextFactory(module, configurationParamsProvider);
  }
}
