/*
 * Dagger Factory that gets AppraiseApiRepository from NetModule and forwards each get call to the
 * module's @Provides method.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAppraiseApiRepositoryFactory implements Factory<AppraiseApiRepository> {
  private final NetModule module;

  public NetModule_ProvideAppraiseApiRepositoryFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public AppraiseApiRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppraiseApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseApiRepository> create(NetModule module) {
    return new NetModule_ProvideAppraiseApiRepositoryFactory(module);
  }
}
