/*
 * Dagger factory for the Database binding. get() first pulls a Context and a LoginAccountConfig
 * from their providers, then passes both to LoginAccountModule.getDatabase, which creates and
 * connects a new Database. Nothing is cached here, so every get() connects another Database.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginAccountModule_GetDatabaseFactory implements Factory<Database> {
  private final LoginAccountModule module;
  /**
   * Both providers are read inside get() rather than in the constructor, so each call uses
   * whatever instances they return at that moment.
   */
  private final Provider<Context> contextProvider;
  private final Provider<LoginAccountConfig> loginAccountConfigProvider;

  public LoginAccountModule_GetDatabaseFactory(
      LoginAccountModule module,
      Provider<Context> contextProvider,
      Provider<LoginAccountConfig> loginAccountConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginAccountConfigProvider = loginAccountConfigProvider;
  }

  @Override
  public Database get() {
    // A null from the module would throw NullPointerException with this message instead of being
    // handed to the caller.
    return Preconditions.checkNotNull(
        module.getDatabase(contextProvider.get(), loginAccountConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Database> create(
      LoginAccountModule module,
      Provider<Context> contextProvider,
      Provider<LoginAccountConfig> loginAccountConfigProvider) {
    return new LoginAccountModule_GetDatabaseFactory(
        module, contextProvider, loginAccountConfigProvider);
  }
}
