/*
 * Dagger member injector for BaseActivity. It first runs the supertype injector for the
 * BaseEleCompatActivity fields, then sets mClientApi by calling get() on the provider once per
 * injection.
 */
package com.nd.hy.ele.android.search.view.base;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.ele.android.search.request.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<BaseEleCompatActivity> supertypeInjector;
  private final Provider<ClientApi> mClientApiProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<BaseEleCompatActivity> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mClientApiProvider = mClientApiProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target is rejected with NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so the base class is populated before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    instance.mClientApi = mClientApiProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<BaseEleCompatActivity> supertypeInjector,
      Provider<ClientApi> mClientApiProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, mClientApiProvider);
  }
}
