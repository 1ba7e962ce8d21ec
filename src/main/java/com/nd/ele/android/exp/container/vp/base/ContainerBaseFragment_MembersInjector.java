/*
 * Members injector for ContainerBaseFragment. It first runs the BaseCoreFragment superclass
 * injector, then writes a DataLayer taken from its provider straight into the fragment's
 * package-visible field. Instances come from the static create factory.
 */
package com.nd.ele.android.exp.container.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContainerBaseFragment_MembersInjector implements MembersInjector<ContainerBaseFragment> {
  private final MembersInjector<BaseCoreFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public ContainerBaseFragment_MembersInjector(MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(ContainerBaseFragment instance) {
    // A null fragment fails fast with NullPointerException before either injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The direct write works only because mDataLayer is package-private and shares this package;
    // each call asks the provider again.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<ContainerBaseFragment> create(
      MembersInjector<BaseCoreFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new ContainerBaseFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
