/*
 * Fills the fields of a BaseWqFragment. It first runs the injector for the BaseCoreFragment
 * parent, then sets mDataLayer from the provider; it can reach that field because the field is
 * package-private in the same package. The static create method is a shortcut for the constructor.
 */
package com.nd.ele.android.exp.wq.base;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWqFragment_MembersInjector implements MembersInjector<BaseWqFragment> {
  private final MembersInjector<BaseCoreFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseWqFragment_MembersInjector(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseWqFragment instance) {
    // A null target throws NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are filled first, so the subclass field is assigned last.
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseWqFragment> create(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return
        new BaseWqFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
