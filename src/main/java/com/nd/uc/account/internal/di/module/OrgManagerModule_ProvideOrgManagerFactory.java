/*
 * Dagger factory for ConditionManager. Every get() calls OrgManagerModule.provideOrgManager and
 * checks the result; sharing under OrgManagerScope is done by the component around this factory.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.ConditionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgManagerModule_ProvideOrgManagerFactory implements Factory<ConditionManager> {
  private final OrgManagerModule module;

  public OrgManagerModule_ProvideOrgManagerFactory(OrgManagerModule module) {
    this.module = module;
  }

  @Override
  public ConditionManager get() {
    return Preconditions.checkNotNull(
        module.provideOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConditionManager> create(OrgManagerModule module) {
    return new OrgManagerModule_ProvideOrgManagerFactory(module);
  }
}
