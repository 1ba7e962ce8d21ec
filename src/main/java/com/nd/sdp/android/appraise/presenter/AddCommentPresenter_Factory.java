/*
 * Builds AddCommentPresenter for Dagger: each get call makes a new presenter with the no-arg
 * constructor, then runs the members injector on it so the repository field is set before use.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AddCommentPresenter_Factory implements Factory<AddCommentPresenter> {
  private final MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector;

  public AddCommentPresenter_Factory(
      MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector) {
    this.addCommentPresenterMembersInjector = addCommentPresenterMembersInjector;
  }

  @Override
  public AddCommentPresenter get() {
    // A fresh presenter per call; no instance is kept between calls.
    return MembersInjectors.injectMembers(
        addCommentPresenterMembersInjector, new AddCommentPresenter());
  }

  public static Factory<AddCommentPresenter> create(
      MembersInjector<AddCommentPresenter> addCommentPresenterMembersInjector) {
    return new AddCommentPresenter_Factory(addCommentPresenterMembersInjector);
  }
}
