/*
 * Dagger factory that supplies a LoginAccountConfig by calling LoginAccountModule.getConfig on
 * every get(), so each request receives a new config object; a null from the module would fail
 * checkNotNull with a NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.database.config.LoginAccountConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginAccountModule_GetConfigFactory implements Factory<LoginAccountConfig> {
  private final LoginAccountModule module;

  public LoginAccountModule_GetConfigFactory(LoginAccountModule module) {
    this.module = module;
  }

  @Override
  public LoginAccountConfig get() {
    return Preconditions.checkNotNull(
        module.getConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginAccountConfig> create(LoginAccountModule module) {
    return new LoginAccountModule_GetConfigFactory(module);
  }
}
