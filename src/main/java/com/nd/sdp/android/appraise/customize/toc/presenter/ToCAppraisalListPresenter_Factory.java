/*
 * Supplies ToCAppraisalListPresenter instances for dependency injection. get() builds a presenter
 * with its no-argument constructor and passes it through the members injector, which sets its
 * repository fields before the presenter is returned.
 */
package com.nd.sdp.android.appraise.customize.toc.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ToCAppraisalListPresenter_Factory implements Factory<ToCAppraisalListPresenter> {
  private final MembersInjector<ToCAppraisalListPresenter>
      toCAppraisalListPresenterMembersInjector;

  public ToCAppraisalListPresenter_Factory(
      MembersInjector<ToCAppraisalListPresenter> toCAppraisalListPresenterMembersInjector) {
    this.toCAppraisalListPresenterMembersInjector = toCAppraisalListPresenterMembersInjector;
  }

  @Override
  public ToCAppraisalListPresenter get() {
    // Each call yields a new presenter, and the caller receives it only after its fields are
    // injected.
    return MembersInjectors.injectMembers(
        toCAppraisalListPresenterMembersInjector, new ToCAppraisalListPresenter());
  }

  /**
   * Wraps the given members injector in a new factory.
   */
  public static Factory<ToCAppraisalListPresenter> create(
      MembersInjector<ToCAppraisalListPresenter> toCAppraisalListPresenterMembersInjector) {
    return new ToCAppraisalListPresenter_Factory(toCAppraisalListPresenterMembersInjector);
  }
}
