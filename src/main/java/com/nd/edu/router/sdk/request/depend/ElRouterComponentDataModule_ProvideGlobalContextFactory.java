/*
 * Returns the module's stored context on each get, throwing NullPointerException when the module
 * holds null so a missing context fails at first lookup.
 */
package com.nd.edu.router.sdk.request.depend;

import android.content.Context;

import dagger.internal.Factory;

public final class ElRouterComponentDataModule_ProvideGlobalContextFactory
    implements Factory<Context> {
  private final ElRouterComponentDataModule module;

  public ElRouterComponentDataModule_ProvideGlobalContextFactory(
      ElRouterComponentDataModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideGlobalContext();
    // Example: the service manager builds the module with AppContextUtils.getContext(); if that
    // returned null, the first ClientApi lookup fails here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ElRouterComponentDataModule module) {
    return new ElRouterComponentDataModule_ProvideGlobalContextFactory(module);
  }
}
