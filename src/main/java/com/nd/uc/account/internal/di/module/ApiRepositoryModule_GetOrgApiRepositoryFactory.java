/*
 * Gives Dagger an OrgApiRepository by holding an ApiRepositoryModule and calling its
 * getOrgApiRepository whenever get is invoked.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetOrgApiRepositoryFactory implements Factory<OrgApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetOrgApiRepositoryFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public OrgApiRepository get() {
    // A fresh call per get, so two calls yield two objects unless something outside keeps the
    // first; null is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.getOrgApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrgApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetOrgApiRepositoryFactory(module);
  }
}
