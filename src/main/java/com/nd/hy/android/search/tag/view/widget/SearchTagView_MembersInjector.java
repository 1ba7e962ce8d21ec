/*
 * Fills SearchTagView's injected field: it first runs the injector for the RelativeLayout
 * supertype, then sets mDataLayer from the provider. A null instance is rejected with a
 * NullPointerException, and create is a static factory taking the same two arguments as the
 * constructor.
 */
package com.nd.hy.android.search.tag.view.widget;

import android.widget.RelativeLayout;

import com.nd.hy.android.search.tag.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagView_MembersInjector implements MembersInjector<SearchTagView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public SearchTagView_MembersInjector(
      MembersInjector<RelativeLayout> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(SearchTagView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection, so whether views share one DataLayer depends
    // on how that provider is scoped.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<SearchTagView> create(
      MembersInjector<RelativeLayout> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
    return new SearchTagView_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
