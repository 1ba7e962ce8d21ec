/*
 * Builds AddAppraisalPresenter for Dagger: each get call constructs a new presenter through its
 * no-arg constructor and then passes it to the members injector to fill the repository field.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddAppraisalPresenter_Factory implements Factory<AddAppraisalPresenter> {
  private final MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector;

  public AddAppraisalPresenter_Factory(
      MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector) {
    this.addAppraisalPresenterMembersInjector = addAppraisalPresenterMembersInjector;
  }

  @Override
  public AddAppraisalPresenter get() {
    // Returns a new instance on every call; nothing is cached here.
    return MembersInjectors.injectMembers(
        addAppraisalPresenterMembersInjector, new AddAppraisalPresenter());
  }

  public static Factory<AddAppraisalPresenter> create(
      MembersInjector<AddAppraisalPresenter> addAppraisalPresenterMembersInjector) {
    return new AddAppraisalPresenter_Factory(addAppraisalPresenterMembersInjector);
  }
}
