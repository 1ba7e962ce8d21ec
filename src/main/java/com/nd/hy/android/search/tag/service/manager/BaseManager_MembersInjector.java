/*
 * Fills the two injected fields of a BaseManager from providers supplied at creation; create is a
 * factory for the constructor, and injectMembers pulls one value from each provider per call.
 */
package com.nd.hy.android.search.tag.service.manager;

import com.nd.hy.android.search.tag.service.api.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
  private final Provider<ClientApi> mApiProvider;
  private final Provider<RestAdapter.Log> mLogProvider;

  public BaseManager_MembersInjector(
      Provider<ClientApi> mApiProvider,
      Provider<RestAdapter.Log> mLogProvider) {  
    this.mApiProvider = mApiProvider;
    this.mLogProvider = mLogProvider;
  }

  public static MembersInjector<BaseManager> create(
      Provider<ClientApi> mApiProvider,
      Provider<RestAdapter.Log> mLogProvider) {  
    return new BaseManager_MembersInjector(mApiProvider, mLogProvider);
  }

  @Override
  public void injectMembers(BaseManager instance) {  
    // Fails fast on a null target, before either provider is asked for a value.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    instance.mApi = mApiProvider.get();
    instance.mLog = mLogProvider.get();
  }
}
