/*
 * Lets Dagger request a SessionApiRepository: the factory holds an ApiRepositoryModule, and get
 * calls its getSessionApiRepository.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetSessionApiRepositoryFactory implements Factory<SessionApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetSessionApiRepositoryFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SessionApiRepository get() {
    // Nothing is cached between calls, so each get creates a repository again; a null return is
    // turned into NullPointerException here.
    return Preconditions.checkNotNull(
        module.getSessionApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetSessionApiRepositoryFactory(module);
  }
}
