/*
 * Dagger factory for CustomGroupManager. get() calls OrgManagerModule.provideOrgApiRepository each
 * time; reuse within OrgManagerScope comes from the component, not from here. A null result fails
 * checkNotNull with a NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.CustomGroupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgManagerModule_ProvideOrgApiRepositoryFactory
    implements Factory<CustomGroupManager> {
  private final OrgManagerModule module;

  public OrgManagerModule_ProvideOrgApiRepositoryFactory(OrgManagerModule module) {
    this.module = module;
  }

  @Override
  public CustomGroupManager get() {
    return Preconditions.checkNotNull(
        module.provideOrgApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomGroupManager> create(OrgManagerModule module) {
    return new OrgManagerModule_ProvideOrgApiRepositoryFactory(module);
  }
}
