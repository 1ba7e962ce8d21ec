/*
 * Fills the repository field of ServerTimeService from a Provider, either through the
 * MembersInjector interface or through the static helper.
 */
package com.nd.sdp.android.appraise.service;

import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerTimeService_MembersInjector implements MembersInjector<ServerTimeService> {
  private final Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider;

  public ServerTimeService_MembersInjector(Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    this.mAppraiseApiRepositoryProvider = mAppraiseApiRepositoryProvider;
  }

  public static MembersInjector<ServerTimeService> create(Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    return new ServerTimeService_MembersInjector(mAppraiseApiRepositoryProvider);
  }

  @Override
  public void injectMembers(ServerTimeService instance) {
    // A null target fails at once with a NullPointerException instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on the provider.
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }

  public static void injectMAppraiseApiRepository(ServerTimeService instance, Provider<AppraiseApiRepository> mAppraiseApiRepositoryProvider) {
    // Static form that performs the same field assignment as injectMembers, without the null
    // check.
    instance.mAppraiseApiRepository = mAppraiseApiRepositoryProvider.get();
  }
}
