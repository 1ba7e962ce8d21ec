/*
 * Holds an ApiRepositoryModule so that get can produce an OrgUserApiRepository from
 * getOrgUserApiRepository; create is the static way to build this factory.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.OrgUserApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetOrgUserApiRepositoryFactory implements Factory<OrgUserApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetOrgUserApiRepositoryFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public OrgUserApiRepository get() {
    // Every get reaches the module again and returns its result unchanged, except that a null
    // result raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getOrgUserApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrgUserApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetOrgUserApiRepositoryFactory(module);
  }
}
