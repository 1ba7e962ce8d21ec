/*
 * Fills an AbilityBaseDialogFragment. It first runs the BaseCoreDialogFragment injector on it,
 * then assigns mDataLayer from the held provider.
 */
package com.nd.ele.android.exp.ability.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbilityBaseDialogFragment_MembersInjector implements MembersInjector<AbilityBaseDialogFragment> {
  private final MembersInjector<BaseCoreDialogFragment> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public AbilityBaseDialogFragment_MembersInjector(
      MembersInjector<BaseCoreDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(AbilityBaseDialogFragment instance) {
    // Rejects a null fragment up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent class's fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // Each call requests a DataLayer from the provider; its scope decides whether instances are
    // shared.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  /**
   * Builds an injector from the two collaborators given.
   */
  public static MembersInjector<AbilityBaseDialogFragment> create(
      MembersInjector<BaseCoreDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new AbilityBaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
