/*
 * Dagger factory for SensitiveLooker. get() pulls a ConfigurationParams from its provider, lets
 * SensitiveLookerModule build the looker from that object's check function, and rejects a null
 * result with a NullPointerException. No instance is kept here.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensitiveLookerModule_ProvideSensitiveLookerFactory
    implements Factory<SensitiveLooker> {
  private final SensitiveLookerModule module;

  private final Provider<ConfigurationParams> paramsProvider;

  public SensitiveLookerModule_ProvideSensitiveLookerFactory(
      SensitiveLookerModule module, Provider<ConfigurationParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public SensitiveLooker get() {
    // The params are fetched on every get(), so each looker uses the function the params return at
    // the time it is built.
    return Preconditions.checkNotNull(
        module.provideSensitiveLooker(paramsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SensitiveLooker> create(
      SensitiveLookerModule module, Provider<ConfigurationParams> paramsProvider) {
    return new SensitiveLookerModule_ProvideSensitiveLookerFactory(module, paramsProvider);
  }
}
