/*
 * Builds WriteAppraisePresenter instances. Each get() constructs a new presenter with its empty
 * constructor, then passes it to the stored members injector, which fills the repository fields
 * before the presenter is returned.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WriteAppraisePresenter_Factory implements Factory<WriteAppraisePresenter> {
  private final MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector;

  public WriteAppraisePresenter_Factory(
      MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector) {
    this.writeAppraisePresenterMembersInjector = writeAppraisePresenterMembersInjector;
  }

  /**
   * Nothing is cached, so two calls return two separate presenters.
   */
  @Override
  public WriteAppraisePresenter get() {
    return MembersInjectors.injectMembers(
        writeAppraisePresenterMembersInjector, new WriteAppraisePresenter());
  }

  public static Factory<WriteAppraisePresenter> create(
      MembersInjector<WriteAppraisePresenter> writeAppraisePresenterMembersInjector) {
    return new WriteAppraisePresenter_Factory(writeAppraisePresenterMembersInjector);
  }
}
