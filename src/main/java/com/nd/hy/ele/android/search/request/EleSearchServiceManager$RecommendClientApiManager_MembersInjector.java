/*
 * A Dagger members injector that sets mRecommendClientApi on
 * EleSearchServiceManager.RecommendClientApiManager. The stored Provider is queried once per
 * injectMembers call, and the RecommendClientApi it returns is written into the target's
 * package-private field.
 */
package com.nd.hy.ele.android.search.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSearchServiceManager$RecommendClientApiManager_MembersInjector implements MembersInjector<EleSearchServiceManager.RecommendClientApiManager> {
  private final Provider<RecommendClientApi> mRecommendClientApiProvider;

  public EleSearchServiceManager$RecommendClientApiManager_MembersInjector(Provider<RecommendClientApi> mRecommendClientApiProvider) {  
    this.mRecommendClientApiProvider = mRecommendClientApiProvider;
  }

  @Override
  public void injectMembers(EleSearchServiceManager.RecommendClientApiManager instance) {  
    // A null target fails fast here, so the provider is never asked for an instance it could not
    // place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRecommendClientApi = mRecommendClientApiProvider.get();
  }

  /**
   * This static factory builds the injector around the given provider.
   */
  public static MembersInjector<EleSearchServiceManager.RecommendClientApiManager> create(Provider<RecommendClientApi> mRecommendClientApiProvider) {  
    return new EleSearchServiceManager$RecommendClientApiManager_MembersInjector(mRecommendClientApiProvider);
  }
}
