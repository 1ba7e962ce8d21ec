package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventHandler_MembersInjector implements MembersInjector<EventHandler> {
  private final Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider;

  public EventHandler_MembersInjector(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    this.mAppraiseGatewayRepositoryProvider = mAppraiseGatewayRepositoryProvider;
  }

  public static MembersInjector<EventHandler> create(
      Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    return new EventHandler_MembersInjector(mAppraiseGatewayRepositoryProvider);
  }

  @Override
  public void injectMembers(EventHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }

  public static void injectMAppraiseGatewayRepository(
      EventHandler instance, Provider<AppraiseGatewayRepository> mAppraiseGatewayRepositoryProvider) {
    instance.mAppraiseGatewayRepository = mAppraiseGatewayRepositoryProvider.get();
  }
}
