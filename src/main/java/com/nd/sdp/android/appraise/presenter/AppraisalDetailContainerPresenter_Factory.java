/*
 * Creates AppraisalDetailContainerPresenter instances. get() builds one with the no-argument
 * constructor and runs the stored members injector over it, so both repository fields are set
 * before it is returned. Each call makes a new presenter.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalDetailContainerPresenter_Factory implements Factory<AppraisalDetailContainerPresenter> {
  private final MembersInjector<AppraisalDetailContainerPresenter> appraisalDetailContainerPresenterMembersInjector;

  public AppraisalDetailContainerPresenter_Factory(MembersInjector<AppraisalDetailContainerPresenter> appraisalDetailContainerPresenterMembersInjector) {
    this.appraisalDetailContainerPresenterMembersInjector = appraisalDetailContainerPresenterMembersInjector;
  }

  @Override
  public AppraisalDetailContainerPresenter get() {
    return MembersInjectors.injectMembers(appraisalDetailContainerPresenterMembersInjector, new AppraisalDetailContainerPresenter());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<AppraisalDetailContainerPresenter> create(MembersInjector<AppraisalDetailContainerPresenter> appraisalDetailContainerPresenterMembersInjector) {
    return new AppraisalDetailContainerPresenter_Factory(appraisalDetailContainerPresenterMembersInjector);
  }
}
