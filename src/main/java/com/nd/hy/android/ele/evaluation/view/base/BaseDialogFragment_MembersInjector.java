/*
 * Fills the injected fields of a BaseDialogFragment for Dagger. The AbsRxHermesDialogFragment
 * injector runs first for the inherited fields, and then mDataLayer is assigned from the provider;
 * create is a static factory for the same injector.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector
    implements MembersInjector<BaseDialogFragment> {
  private final MembersInjector<AbsRxHermesDialogFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseDialogFragment_MembersInjector(
      MembersInjector<AbsRxHermesDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A null target fails fast, before the supertype injector or the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This sets the same field that BaseDialogFragment.getDataLayer injects lazily through the app
    // component.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseDialogFragment> create(
      MembersInjector<AbsRxHermesDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
      return new BaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
