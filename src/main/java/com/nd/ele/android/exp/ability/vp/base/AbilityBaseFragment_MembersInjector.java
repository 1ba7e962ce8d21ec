/*
 * Fills an AbilityBaseFragment. It delegates BaseCoreFragment's members to the supertype injector,
 * then writes mDataLayer from the provider.
 */
package com.nd.ele.android.exp.ability.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbilityBaseFragment_MembersInjector implements MembersInjector<AbilityBaseFragment> {
  private final MembersInjector<BaseCoreFragment> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public AbilityBaseFragment_MembersInjector(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(AbilityBaseFragment instance) {
    // A null fragment is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass is handled first, so its fields are ready alongside mDataLayer.
    supertypeInjector.injectMembers(instance);
    // Each call fetches from the provider; its binding decides whether the result is shared.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  /**
   * Factory for a new injector with the given collaborators.
   */
  public static MembersInjector<AbilityBaseFragment> create(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new AbilityBaseFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
