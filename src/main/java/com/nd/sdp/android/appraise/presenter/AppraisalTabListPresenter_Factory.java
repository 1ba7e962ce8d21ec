/*
 * Supplies AppraisalTabListPresenter instances to Dagger. Each get() builds a new presenter with
 * the no-argument constructor and passes it through the stored members injector, which fills the
 * repository fields before it is returned.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalTabListPresenter_Factory implements Factory<AppraisalTabListPresenter> {
  private final MembersInjector<AppraisalTabListPresenter> appraisalTabListPresenterMembersInjector;

  public AppraisalTabListPresenter_Factory(
      MembersInjector<AppraisalTabListPresenter> appraisalTabListPresenterMembersInjector) {
    this.appraisalTabListPresenterMembersInjector = appraisalTabListPresenterMembersInjector;
  }

  @Override
  public AppraisalTabListPresenter get() {
    return MembersInjectors.injectMembers(
        appraisalTabListPresenterMembersInjector, new AppraisalTabListPresenter());
  }

  public static Factory<AppraisalTabListPresenter> create(
      MembersInjector<AppraisalTabListPresenter> appraisalTabListPresenterMembersInjector) {
    return new AppraisalTabListPresenter_Factory(appraisalTabListPresenterMembersInjector);
  }
}
