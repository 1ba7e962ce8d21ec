/*
 * Dagger factory returning the UserApi from OrgApiModule.getUserDao. Each get() calls the module
 * afresh, and checkNotNull throws NullPointerException if it returns null.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetUserDaoFactory implements Factory<UserApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetUserDaoFactory(OrgApiModule module) {
    this.module = module;
  }

  @Override
  public UserApi get() {
    return Preconditions.checkNotNull(
        module.getUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(OrgApiModule module) {
    return new OrgApiModule_GetUserDaoFactory(module);
  }
}
