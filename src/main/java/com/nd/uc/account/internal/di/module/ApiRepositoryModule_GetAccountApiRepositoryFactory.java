/*
 * Lets Dagger obtain an AccountApiRepository through ApiRepositoryModule: create stores the
 * module, and get forwards to getAccountApiRepository.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.AccountApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetAccountApiRepositoryFactory implements Factory<AccountApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetAccountApiRepositoryFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public AccountApiRepository get() {
    // No caching happens here, so each get builds a new repository; a null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getAccountApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetAccountApiRepositoryFactory(module);
  }
}
