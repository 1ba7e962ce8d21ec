/*
 * Dagger MembersInjector for BaseExpCoreFragment. It first runs the injector for BaseCoreFragment,
 * then sets the package-visible mDataLayer field from its provider. create builds an instance from
 * the two collaborators.
 */
package com.nd.ele.android.exp.core.base;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseExpCoreFragment_MembersInjector implements MembersInjector<BaseExpCoreFragment> {
  private final MembersInjector<BaseCoreFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseExpCoreFragment_MembersInjector(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseExpCoreFragment instance) {
    // A null target fails fast with a message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is called on every injection. Whether that returns a shared DataLayer depends
    // on the provider's scope.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseExpCoreFragment> create(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseExpCoreFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
