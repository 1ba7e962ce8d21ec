/*
 * Dagger members injector for BaseManager, holding one provider per injected field. injectMembers
 * fills the fields from those providers. Because the two API fields are static, each injection
 * overwrites the values shared by every manager, while the log is set only on the given instance.
 */
package com.nd.hy.e.train.certification.data.service.manager;

import com.nd.hy.e.train.certification.data.service.api.ClientApi;
import com.nd.hy.e.train.certification.data.service.api.TrainApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager> {
  private final Provider<ClientApi> mApiProvider;
  private final Provider<TrainApi> mTrainApiProvider;
  private final Provider<RestAdapter.Log> mLogProvider;

  public BaseManager_MembersInjector(
      Provider<ClientApi> mApiProvider,
      Provider<TrainApi> mTrainApiProvider,
      Provider<RestAdapter.Log> mLogProvider) {
    this.mApiProvider = mApiProvider;
    this.mTrainApiProvider = mTrainApiProvider;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public void injectMembers(BaseManager instance) {
    // Throws before any static field is written, so a null call leaves the shared APIs as they
    // were.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so an unscoped provider hands out new API objects every
    // time a manager is built.
    BaseManager.mApi = mApiProvider.get();
    BaseManager.mTrainApi = mTrainApiProvider.get();
    instance.mLog = mLogProvider.get();
  }

  public static MembersInjector<BaseManager> create(
      Provider<ClientApi> mApiProvider,
      Provider<TrainApi> mTrainApiProvider,
      Provider<RestAdapter.Log> mLogProvider) {
    return new BaseManager_MembersInjector(mApiProvider, mTrainApiProvider, mLogProvider);
  }
}
