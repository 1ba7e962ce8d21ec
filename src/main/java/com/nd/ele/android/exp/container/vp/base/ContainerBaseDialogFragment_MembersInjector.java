/*
 * Members injector for ContainerBaseDialogFragment. It first runs the injector for the
 * BaseCoreDialogFragment superclass, then writes a DataLayer taken from its provider straight into
 * the fragment's package-visible field. Instances are built through the static create factory.
 */
package com.nd.ele.android.exp.container.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContainerBaseDialogFragment_MembersInjector implements MembersInjector<ContainerBaseDialogFragment> {
  private final MembersInjector<BaseCoreDialogFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public ContainerBaseDialogFragment_MembersInjector(
      MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(ContainerBaseDialogFragment instance) {
    // A null fragment fails fast with NullPointerException before either injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so inherited fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The direct write works only because mDataLayer is package-private and this class is in the
    // same package; each call asks the provider again.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<ContainerBaseDialogFragment> create(
      MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new ContainerBaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
