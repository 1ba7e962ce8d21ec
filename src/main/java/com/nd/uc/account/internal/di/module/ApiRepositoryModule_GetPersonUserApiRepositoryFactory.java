/*
 * Serves PersonUserApiRepository instances to Dagger by delegating each get to the stored
 * ApiRepositoryModule's getPersonUserApiRepository.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetPersonUserApiRepositoryFactory implements Factory<PersonUserApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetPersonUserApiRepositoryFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PersonUserApiRepository get() {
    // Because the module constructs a new object per call, this get yields a distinct repository
    // each time; a null from the module becomes a NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.getPersonUserApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonUserApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetPersonUserApiRepositoryFactory(module);
  }
}
