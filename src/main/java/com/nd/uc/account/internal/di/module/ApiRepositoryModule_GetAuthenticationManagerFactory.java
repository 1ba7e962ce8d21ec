/*
 * Adapts ApiRepositoryModule.getAuthenticationManager to the Factory interface, so Dagger can ask
 * for an AuthenticationApiRepository through a stored module.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetAuthenticationManagerFactory implements Factory<AuthenticationApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetAuthenticationManagerFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationApiRepository get() {
    // The module method is called on every get, with no memoised instance; a null result fails
    // right away with NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.getAuthenticationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetAuthenticationManagerFactory(module);
  }
}
