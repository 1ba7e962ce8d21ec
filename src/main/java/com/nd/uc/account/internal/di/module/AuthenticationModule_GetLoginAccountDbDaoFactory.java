/*
 * Wraps AuthenticationModule.getLoginAccountDbDao as a Dagger Factory, so a LoginAccountDbDao can
 * be requested through the module held in the field.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationModule_GetLoginAccountDbDaoFactory implements Factory<LoginAccountDbDao> {
  private final AuthenticationModule module;

  public AuthenticationModule_GetLoginAccountDbDaoFactory(AuthenticationModule module) {
    this.module = module;
  }

  @Override
  public LoginAccountDbDao get() {
    // The scope annotation on the module method is not applied inside this class: each get builds
    // a new DAO, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getLoginAccountDbDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginAccountDbDao> create(AuthenticationModule module) {
    return new AuthenticationModule_GetLoginAccountDbDaoFactory(module);
  }
}
