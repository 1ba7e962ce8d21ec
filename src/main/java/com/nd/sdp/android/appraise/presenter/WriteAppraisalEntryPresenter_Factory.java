/*
 * Supplies WriteAppraisalEntryPresenter instances to Dagger. Each get call creates a new presenter
 * with the no-argument constructor and passes it through the stored members injector, which sets
 * both repository fields before the presenter is returned. The static create method wraps an
 * injector in a new factory.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WriteAppraisalEntryPresenter_Factory
    implements Factory<WriteAppraisalEntryPresenter> {
  private final MembersInjector<WriteAppraisalEntryPresenter>
      writeAppraisalEntryPresenterMembersInjector;

  public WriteAppraisalEntryPresenter_Factory(
      MembersInjector<WriteAppraisalEntryPresenter> writeAppraisalEntryPresenterMembersInjector) {
    this.writeAppraisalEntryPresenterMembersInjector =
        writeAppraisalEntryPresenterMembersInjector;
  }

  @Override
  public WriteAppraisalEntryPresenter get() {
    return MembersInjectors.injectMembers(
        writeAppraisalEntryPresenterMembersInjector, new WriteAppraisalEntryPresenter());
  }

  public static Factory<WriteAppraisalEntryPresenter> create(
      MembersInjector<WriteAppraisalEntryPresenter> writeAppraisalEntryPresenterMembersInjector) {
    return new WriteAppraisalEntryPresenter_Factory(writeAppraisalEntryPresenterMembersInjector);
  }
}
