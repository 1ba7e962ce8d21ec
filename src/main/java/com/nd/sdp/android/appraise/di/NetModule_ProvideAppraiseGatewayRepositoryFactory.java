/*
 * Dagger Factory that gets AppraiseGatewayRepository from NetModule and forwards each get call to
 * the module's @Provides method.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAppraiseGatewayRepositoryFactory implements Factory<AppraiseGatewayRepository> {
  private final NetModule module;

  public NetModule_ProvideAppraiseGatewayRepositoryFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public AppraiseGatewayRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppraiseGatewayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseGatewayRepository> create(NetModule module) {
    return new NetModule_ProvideAppraiseGatewayRepositoryFactory(module);
  }
}
