/*
 * Supplies EmptyPresenter instances to Dagger. Each get() builds a new presenter and runs it
 * through the stored members injector before returning it. create is a static shortcut for the
 * constructor.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EmptyPresenter_Factory implements Factory<EmptyPresenter> {
  private final MembersInjector<EmptyPresenter> emptyPresenterMembersInjector;

  public EmptyPresenter_Factory(MembersInjector<EmptyPresenter> emptyPresenterMembersInjector) {
    this.emptyPresenterMembersInjector = emptyPresenterMembersInjector;
  }

  @Override
  public EmptyPresenter get() {
    return MembersInjectors.injectMembers(emptyPresenterMembersInjector, new EmptyPresenter());
  }

  public static Factory<EmptyPresenter> create(
      MembersInjector<EmptyPresenter> emptyPresenterMembersInjector) {
    return new EmptyPresenter_Factory(emptyPresenterMembersInjector);
  }
}
