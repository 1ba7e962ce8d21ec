/*
 * Supplies PraiseListPresenter instances to Dagger. Each get call builds a new presenter with the
 * no-argument constructor and then runs the stored members injector on it, which fills the
 * repository field. The static create method wraps an injector in a new factory.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PraiseListPresenter_Factory implements Factory<PraiseListPresenter> {
  private final MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector;

  public PraiseListPresenter_Factory(
      MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector) {
    this.praiseListPresenterMembersInjector = praiseListPresenterMembersInjector;
  }

  @Override
  public PraiseListPresenter get() {
    return MembersInjectors.injectMembers(
        praiseListPresenterMembersInjector, new PraiseListPresenter());
  }

  public static Factory<PraiseListPresenter> create(
      MembersInjector<PraiseListPresenter> praiseListPresenterMembersInjector) {
    return new PraiseListPresenter_Factory(praiseListPresenterMembersInjector);
  }
}
