/*
 * Dagger members injector for BaseActivity: injectMembers runs the supertype injector first, then
 * assigns mDataLayer from its provider, and create is the factory that builds one from both
 * dependencies.
 */
package com.nd.hy.android.e.train.certification.library.view.base;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.e.train.certification.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<BaseEleCompatActivity> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseActivity_MembersInjector(MembersInjector<BaseEleCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects null up front with a clear message instead of failing inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own field, matching class hierarchy order.
    supertypeInjector.injectMembers(instance);
    // Each injection calls the provider again; whether the instance is shared depends on the
    // binding's scope.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<BaseEleCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
