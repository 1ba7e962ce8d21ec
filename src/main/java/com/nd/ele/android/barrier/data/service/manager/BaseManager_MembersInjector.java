/*
 * Fills the five injected fields of a BaseManager from five providers supplied at construction.
 * injectMembers rejects a null target, then asks each provider for a value in a fixed order and
 * writes it straight into the matching package-visible field. Writing those fields directly needs
 * this class to sit in the same package as BaseManager. The static create method does nothing more
 * than call the constructor with the same five providers.
 */
package com.nd.ele.android.barrier.data.service.manager;

import com.nd.ele.android.barrier.data.service.api.BusinessCourseGateway;
import com.nd.ele.android.barrier.data.service.api.ExamApi;
import com.nd.ele.android.barrier.data.service.api.LevelGameGateway;
import com.nd.ele.android.barrier.data.service.api.TrainGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BaseManager_MembersInjector implements MembersInjector<BaseManager>{
  private final Provider<LevelGameGateway> mLevelGameGatewayProvider;
  private final Provider<BusinessCourseGateway> mBusinessCourseGatewayProvider;
  private final Provider<TrainGateway> mTrainGatewayProvider;
  private final Provider<ExamApi> mExamApiProvider;
  private final Provider<RestAdapter.Log> mLogProvider;

  public BaseManager_MembersInjector(Provider<LevelGameGateway> mLevelGameGatewayProvider, Provider<BusinessCourseGateway> mBusinessCourseGatewayProvider, Provider<TrainGateway> mTrainGatewayProvider, Provider<ExamApi> mExamApiProvider, Provider<RestAdapter.Log> mLogProvider) {  
    this.mLevelGameGatewayProvider = mLevelGameGatewayProvider;
    this.mBusinessCourseGatewayProvider = mBusinessCourseGatewayProvider;
    this.mTrainGatewayProvider = mTrainGatewayProvider;
    this.mExamApiProvider = mExamApiProvider;
    this.mLogProvider = mLogProvider;
  }

  @Override
  public void injectMembers(BaseManager instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injected instance, so whether two managers share one gateway
    // depends on the provider and not on this class.
    instance.mLevelGameGateway = mLevelGameGatewayProvider.get();
    instance.mBusinessCourseGateway = mBusinessCourseGatewayProvider.get();
    instance.mTrainGateway = mTrainGatewayProvider.get();
    instance.mExamApi = mExamApiProvider.get();
    instance.mLog = mLogProvider.get();
  }

  public static MembersInjector<BaseManager> create(Provider<LevelGameGateway> mLevelGameGatewayProvider, Provider<BusinessCourseGateway> mBusinessCourseGatewayProvider, Provider<TrainGateway> mTrainGatewayProvider, Provider<ExamApi> mExamApiProvider, Provider<RestAdapter.Log> mLogProvider) {  
      return new BaseManager_MembersInjector(mLevelGameGatewayProvider, mBusinessCourseGatewayProvider, mTrainGatewayProvider, mExamApiProvider, mLogProvider);
  }
}
