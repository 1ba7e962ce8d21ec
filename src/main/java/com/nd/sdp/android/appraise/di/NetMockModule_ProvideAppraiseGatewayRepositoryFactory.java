/*
 * Dagger Factory that hands out the AppraiseGatewayRepository built by a NetMockModule and calls
 * the module's provider method once for each get.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetMockModule_ProvideAppraiseGatewayRepositoryFactory implements Factory<AppraiseGatewayRepository> {
  private final NetMockModule module;

  public NetMockModule_ProvideAppraiseGatewayRepositoryFactory(NetMockModule module) {
    this.module = module;
  }

  @Override
  public AppraiseGatewayRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppraiseGatewayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseGatewayRepository> create(NetMockModule module) {
    return new NetMockModule_ProvideAppraiseGatewayRepositoryFactory(module);
  }
}
