/*
 * Fills the fields of a BaseBarrierPresenterImpl. injectMembers first lets the superclass injector
 * fill EleMvpPresenterImpl's members, then assigns a DataLayer taken from its provider. The static
 * create factory builds the injector from those two collaborators.
 */
package com.nd.ele.android.barrier.main.vp.base.presenter;

import com.nd.ele.android.barrier.data.service.DataLayer;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;
import com.nd.ele.android.mvp.presenter.EleMvpPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseBarrierPresenterImpl_MembersInjector<V extends BaseBarrierView> implements MembersInjector<BaseBarrierPresenterImpl<V>> {
  private final MembersInjector<EleMvpPresenterImpl<V>> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public BaseBarrierPresenterImpl_MembersInjector(MembersInjector<EleMvpPresenterImpl<V>> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseBarrierPresenterImpl<V> instance) {
    // A null instance is rejected with a NullPointerException before either injector or provider
    // is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so inherited fields are set before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection; whether each presenter gets a shared or a new
    // DataLayer depends on how the provider is bound.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static <V extends BaseBarrierView> MembersInjector<BaseBarrierPresenterImpl<V>> create(MembersInjector<EleMvpPresenterImpl<V>> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new BaseBarrierPresenterImpl_MembersInjector<V>(supertypeInjector, mDataLayerProvider);
  }
}
