/*
 * Injects an AbilityBaseCompatActivity. It fills the members declared by BaseCoreCompatActivity
 * first, then sets mDataLayer from the provider.
 */
package com.nd.ele.android.exp.ability.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbilityBaseCompatActivity_MembersInjector implements MembersInjector<AbilityBaseCompatActivity> {
  private final MembersInjector<BaseCoreCompatActivity> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public AbilityBaseCompatActivity_MembersInjector(
      MembersInjector<BaseCoreCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(AbilityBaseCompatActivity instance) {
    // A null activity fails here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so one call fills both levels of the hierarchy.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call. Whether a fresh or shared DataLayer comes back depends
    // on its binding.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  /**
   * Static factory that pairs the superclass injector with the DataLayer provider.
   */
  public static MembersInjector<AbilityBaseCompatActivity> create(
      MembersInjector<BaseCoreCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new AbilityBaseCompatActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
