/*
 * Fills the injected fields of a BaseActivity for Dagger. The injector for AbsRxCompatActivity
 * fills the inherited fields first, and then mDataLayer is set from its provider; create is a
 * static factory that builds the same injector.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.hermes.frame.view.AbsRxCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  private final MembersInjector<AbsRxCompatActivity> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AbsRxCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target is rejected before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() runs on every injection; whether each activity gets a shared DataLayer depends
    // on how the provider is bound.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<AbsRxCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
      return new BaseActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
