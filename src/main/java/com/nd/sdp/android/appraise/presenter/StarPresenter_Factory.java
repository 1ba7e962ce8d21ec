/*
 * Supplies StarPresenter instances to Dagger. Each get call builds a new presenter and runs the
 * stored members injector on it to set the API repository. The static create method wraps an
 * injector in a new factory.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StarPresenter_Factory implements Factory<StarPresenter> {
  private final MembersInjector<StarPresenter> starPresenterMembersInjector;

  public StarPresenter_Factory(MembersInjector<StarPresenter> starPresenterMembersInjector) {
    this.starPresenterMembersInjector = starPresenterMembersInjector;
  }

  @Override
  public StarPresenter get() {
    return MembersInjectors.injectMembers(starPresenterMembersInjector, new StarPresenter());
  }

  public static Factory<StarPresenter> create(
      MembersInjector<StarPresenter> starPresenterMembersInjector) {
    return new StarPresenter_Factory(starPresenterMembersInjector);
  }
}
