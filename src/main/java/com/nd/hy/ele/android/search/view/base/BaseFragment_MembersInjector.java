/*
 * Dagger member injector for BaseFragment. It runs the BaseEleFragment injector first, then
 * assigns mClienApi from its provider on each injectMembers call.
 */
package com.nd.hy.ele.android.search.view.base;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.ele.android.search.request.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<BaseEleFragment> supertypeInjector;
  private final Provider<ClientApi> mClienApiProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<BaseEleFragment> supertypeInjector,
      Provider<ClientApi> mClienApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mClienApiProvider = mClienApiProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Null targets fail fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs before this class's own field is set.
    supertypeInjector.injectMembers(instance);
    instance.mClienApi = mClienApiProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<BaseFragment> create(
      MembersInjector<BaseEleFragment> supertypeInjector,
      Provider<ClientApi> mClienApiProvider) {
    return new BaseFragment_MembersInjector(supertypeInjector, mClienApiProvider);
  }

}
