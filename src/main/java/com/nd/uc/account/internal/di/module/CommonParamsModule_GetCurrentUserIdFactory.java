/*
 * Produces the @UserId Long: each get fetches an AuthenticationManager from the provider and asks
 * CommonParamsModule.getCurrentUserId for the current user's id.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamsModule_GetCurrentUserIdFactory implements Factory<Long> {
  private final CommonParamsModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public CommonParamsModule_GetCurrentUserIdFactory(CommonParamsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public Long get() {
    // The boxed long is never null, so this check never fires. If no user is signed in, the
    // IllegalStateException from the module passes through this get to the caller.
    return Preconditions.checkNotNull(
        module.getCurrentUserId(authenticationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(CommonParamsModule module, Provider<AuthenticationManager> authenticationManagerProvider) {
    return new CommonParamsModule_GetCurrentUserIdFactory(module, authenticationManagerProvider);
  }
}
