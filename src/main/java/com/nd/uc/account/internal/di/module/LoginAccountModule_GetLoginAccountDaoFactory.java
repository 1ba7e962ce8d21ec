/*
 * Dagger factory for LoginAccountDao. get() obtains a Database from its provider and hands it to
 * LoginAccountModule.getLoginAccountDao, then checks that the result is non-null. The factory
 * caches nothing; keeping a single DAO comes from the module method's @Singleton scope.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.dao.LoginAccountDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginAccountModule_GetLoginAccountDaoFactory
    implements Factory<LoginAccountDao> {
  private final LoginAccountModule module;
  private final Provider<Database> databaseProvider;

  public LoginAccountModule_GetLoginAccountDaoFactory(
      LoginAccountModule module, Provider<Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LoginAccountDao get() {
    // databaseProvider.get() runs before the module call, so each time this factory itself is
    // asked, a new connected Database is built.
    return Preconditions.checkNotNull(
        module.getLoginAccountDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginAccountDao> create(
      LoginAccountModule module, Provider<Database> databaseProvider) {
    return new LoginAccountModule_GetLoginAccountDaoFactory(module, databaseProvider);
  }
}
