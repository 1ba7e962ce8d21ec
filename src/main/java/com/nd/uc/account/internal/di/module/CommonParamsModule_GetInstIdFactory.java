/*
 * Produces the @InstId Long: each get takes an OrgManager from its provider and passes it to
 * CommonParamsModule.getInstId.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.OrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamsModule_GetInstIdFactory implements Factory<Long> {
  private final CommonParamsModule module;

  private final Provider<OrgManager> orgManagerProvider;

  public CommonParamsModule_GetInstIdFactory(CommonParamsModule module, Provider<OrgManager> orgManagerProvider) {
    this.module = module;
    this.orgManagerProvider = orgManagerProvider;
  }

  @Override
  public Long get() {
    // The boxed primitive cannot be null, so the check is always met. A failed lookup reaches the
    // caller as -1, not as an exception.
    return Preconditions.checkNotNull(
        module.getInstId(orgManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(CommonParamsModule module, Provider<OrgManager> orgManagerProvider) {
    return new CommonParamsModule_GetInstIdFactory(module, orgManagerProvider);
  }
}
