/*
 * Produces the @OrgId Long by first getting an AuthenticationManager from its provider and then
 * passing it to CommonParamsModule.getCurrentOrgId. Both the manager lookup and the id computation
 * run again on every get.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamsModule_GetCurrentOrgIdFactory implements Factory<Long> {
  private final CommonParamsModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public CommonParamsModule_GetCurrentOrgIdFactory(CommonParamsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public Long get() {
    // The module returns a primitive long, and it is boxed here, so the null check cannot fail. An
    // IllegalStateException thrown for a missing user passes through unchanged, and -1 arrives as
    // a normal value.
    return Preconditions.checkNotNull(
        module.getCurrentOrgId(authenticationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(CommonParamsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    return new CommonParamsModule_GetCurrentOrgIdFactory(module, authenticationManagerProvider);
  }
}
