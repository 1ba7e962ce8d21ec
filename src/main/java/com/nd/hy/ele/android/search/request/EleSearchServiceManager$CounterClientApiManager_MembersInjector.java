/*
 * A Dagger members injector that fills mCounterClientApi on
 * EleSearchServiceManager.CounterClientApiManager. It keeps one Provider and pulls a
 * CounterClientApi from it each time injectMembers runs, assigning the package-private field
 * directly.
 */
package com.nd.hy.ele.android.search.request;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EleSearchServiceManager$CounterClientApiManager_MembersInjector implements MembersInjector<EleSearchServiceManager.CounterClientApiManager> {
  private final Provider<CounterClientApi> mCounterClientApiProvider;

  public EleSearchServiceManager$CounterClientApiManager_MembersInjector(Provider<CounterClientApi> mCounterClientApiProvider) {  
    this.mCounterClientApiProvider = mCounterClientApiProvider;
  }

  @Override
  public void injectMembers(EleSearchServiceManager.CounterClientApiManager instance) {  
    // A null target is refused up front with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCounterClientApi = mCounterClientApiProvider.get();
  }

  /**
   * This static factory is equivalent to calling the constructor with the same provider.
   */
  public static MembersInjector<EleSearchServiceManager.CounterClientApiManager> create(Provider<CounterClientApi> mCounterClientApiProvider) {  
    return new EleSearchServiceManager$CounterClientApiManager_MembersInjector(mCounterClientApiProvider);
  }
}
