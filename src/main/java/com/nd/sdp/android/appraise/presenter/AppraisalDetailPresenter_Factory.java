/*
 * Supplies AppraisalDetailPresenter instances. Each get() builds a new presenter with its empty
 * constructor and runs the stored members injector on it, so both repository fields are set before
 * it is returned.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalDetailPresenter_Factory implements Factory<AppraisalDetailPresenter> {
  private final MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector;

  public AppraisalDetailPresenter_Factory(MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector) {
    this.appraisalDetailPresenterMembersInjector = appraisalDetailPresenterMembersInjector;
  }

  @Override
  public AppraisalDetailPresenter get() {
    // A new presenter is created on every call; no instance is kept here.
    return MembersInjectors.injectMembers(appraisalDetailPresenterMembersInjector, new AppraisalDetailPresenter());
  }

  public static Factory<AppraisalDetailPresenter> create(MembersInjector<AppraisalDetailPresenter> appraisalDetailPresenterMembersInjector) {
    return new AppraisalDetailPresenter_Factory(appraisalDetailPresenterMembersInjector);
  }
}
