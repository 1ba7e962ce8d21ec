/*
 * Supplies AppraisalContainerPresenter instances for Dagger. get() calls the no-argument
 * constructor and passes the object through the stored members injector, which fills its
 * repository fields before it is returned. Each get() call produces a separate presenter.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppraisalContainerPresenter_Factory implements Factory<AppraisalContainerPresenter> {
  private final MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector;

  public AppraisalContainerPresenter_Factory(MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector) {
    this.appraisalContainerPresenterMembersInjector = appraisalContainerPresenterMembersInjector;
  }

  @Override
  public AppraisalContainerPresenter get() {
    return MembersInjectors.injectMembers(appraisalContainerPresenterMembersInjector, new AppraisalContainerPresenter());
  }

  /**
   * Static entry point that wraps the given injector in a new factory.
   */
  public static Factory<AppraisalContainerPresenter> create(MembersInjector<AppraisalContainerPresenter> appraisalContainerPresenterMembersInjector) {
    return new AppraisalContainerPresenter_Factory(appraisalContainerPresenterMembersInjector);
  }
}
