/*
 * Dagger factory for SharedPreferencesUtil. get() reads a Context from its provider and has
 * SharedPreferencesModule wrap the NDUC_SP_DATA preference file with it. checkNotNull turns a null
 * result into a NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_GetSharedPreferencesFactory
    implements Factory<SharedPreferencesUtil> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule_GetSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesUtil get() {
    // Each call builds a new wrapper; one shared instance under CommonScope comes from the
    // component, not from this factory.
    return Preconditions.checkNotNull(
        module.getSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferencesUtil> create(
      SharedPreferencesModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule_GetSharedPreferencesFactory(module, contextProvider);
  }
}
