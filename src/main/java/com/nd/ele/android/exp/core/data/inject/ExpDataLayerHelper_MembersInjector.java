/*
 * Sets the injected DataLayer field on an ExpDataLayerHelper instance. The component builds it
 * once, from a supertype injector and a DataLayer provider, then calls injectMembers from its
 * inject method.
 */
package com.nd.ele.android.exp.core.data.inject;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpDataLayerHelper_MembersInjector implements MembersInjector<ExpDataLayerHelper> {
  private final MembersInjector<Enum<ExpDataLayerHelper>> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public ExpDataLayerHelper_MembersInjector(
      MembersInjector<Enum<ExpDataLayerHelper>> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(ExpDataLayerHelper instance) {
    // A null instance fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then the helper's own field. mDataLayerProvider.get()
    // runs on every injection.
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<ExpDataLayerHelper> create(
      MembersInjector<Enum<ExpDataLayerHelper>> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new ExpDataLayerHelper_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
