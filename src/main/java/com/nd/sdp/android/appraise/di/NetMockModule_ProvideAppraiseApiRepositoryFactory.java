/*
 * Dagger Factory that hands out the AppraiseApiRepository built by a NetMockModule and asks the
 * module again on every get call.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetMockModule_ProvideAppraiseApiRepositoryFactory implements Factory<AppraiseApiRepository> {
  private final NetMockModule module;

  public NetMockModule_ProvideAppraiseApiRepositoryFactory(NetMockModule module) {
    this.module = module;
  }

  @Override
  public AppraiseApiRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppraiseApiRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseApiRepository> create(NetMockModule module) {
    return new NetMockModule_ProvideAppraiseApiRepositoryFactory(module);
  }
}
