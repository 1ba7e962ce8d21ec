/*
 * Dagger factory that creates the presenter with its empty constructor and then hands it to the
 * members injector, so that both repository fields are set before the presenter is returned.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalListPresenter_Factory implements Factory<AppraisalListPresenter> {
  private final MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector;

  public AppraisalListPresenter_Factory(
      MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector) {
    this.appraisalListPresenterMembersInjector = appraisalListPresenterMembersInjector;
  }

  @Override
  public AppraisalListPresenter get() {
    // A new presenter is built on every get call; nothing is cached here.
    return MembersInjectors.injectMembers(
        appraisalListPresenterMembersInjector, new AppraisalListPresenter());
  }

  public static Factory<AppraisalListPresenter> create(
      MembersInjector<AppraisalListPresenter> appraisalListPresenterMembersInjector) {
    return new AppraisalListPresenter_Factory(appraisalListPresenterMembersInjector);
  }
}
