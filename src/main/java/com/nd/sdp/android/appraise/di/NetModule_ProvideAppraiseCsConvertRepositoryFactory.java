/*
 * Dagger Factory that gets AppraiseCsConvertRepository from NetModule and calls the module's
 * provider method on every get.
 */
package com.nd.sdp.android.appraise.di;

import com.nd.sdp.android.appraise.http.repo.AppraiseCsConvertRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAppraiseCsConvertRepositoryFactory implements Factory<AppraiseCsConvertRepository> {
  private final NetModule module;

  public NetModule_ProvideAppraiseCsConvertRepositoryFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public AppraiseCsConvertRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppraiseCsConvertRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppraiseCsConvertRepository> create(NetModule module) {
    return new NetModule_ProvideAppraiseCsConvertRepositoryFactory(module);
  }
}
