/*
 * Fills the injectable fields of a BaseTagDialogFragment. It first lets the supertype injector
 * handle the parent class's members, then sets mDataLayer from its provider. create builds an
 * instance from the two injectors it needs.
 */
package com.nd.hy.android.search.tag.base;

import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.hy.android.search.tag.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTagDialogFragment_MembersInjector implements MembersInjector<BaseTagDialogFragment> {
  private final MembersInjector<BaseEleDialogFragment> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public BaseTagDialogFragment_MembersInjector(
      MembersInjector<BaseEleDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseTagDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected before the fragment's own field, so parent state is in place
    // first. The provider is asked once per injectMembers call.
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseTagDialogFragment> create(
      MembersInjector<BaseEleDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseTagDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
