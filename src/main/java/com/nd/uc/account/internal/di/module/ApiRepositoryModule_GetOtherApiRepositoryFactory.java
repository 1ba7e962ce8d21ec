/*
 * Turns ApiRepositoryModule.getOtherApiRepository into a Factory, so Dagger can request an
 * OtherApiRepository from the module kept in the field.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.uc.account.internal.net.OtherApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryModule_GetOtherApiRepositoryFactory implements Factory<OtherApiRepository> {
  private final ApiRepositoryModule module;

  public ApiRepositoryModule_GetOtherApiRepositoryFactory(ApiRepositoryModule module) {
    this.module = module;
  }

  @Override
  public OtherApiRepository get() {
    // This factory keeps no state beyond the module; each get re-invokes it, and a null value
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.getOtherApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherApiRepository> create(ApiRepositoryModule module) {
    return new ApiRepositoryModule_GetOtherApiRepositoryFactory(module);
  }
}
