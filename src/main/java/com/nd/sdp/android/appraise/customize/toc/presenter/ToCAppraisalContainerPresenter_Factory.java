/*
 * Builds the presenter by calling its no-argument constructor and passing the new instance to a
 * members injector, which fills the injected repository fields. The constructor body is empty, so
 * the repositories only arrive through that injector.
 */
package com.nd.sdp.android.appraise.customize.toc.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link dagger.internal.Factory Factory} for ToCAppraisalContainerPresenter.
 */
@SuppressWarnings("unused")
public final class ToCAppraisalContainerPresenter_Factory
    implements Factory<ToCAppraisalContainerPresenter> {
  private final MembersInjector<ToCAppraisalContainerPresenter>
      toCAppraisalContainerPresenterMembersInjector;

  public ToCAppraisalContainerPresenter_Factory(
      MembersInjector<ToCAppraisalContainerPresenter>
          toCAppraisalContainerPresenterMembersInjector) {
    this.toCAppraisalContainerPresenterMembersInjector =
        toCAppraisalContainerPresenterMembersInjector;
  }

  @Override
  public ToCAppraisalContainerPresenter get() {
    // Each get call creates and injects a new presenter; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        toCAppraisalContainerPresenterMembersInjector, new ToCAppraisalContainerPresenter());
  }

  /**
   * Static entry point that only wraps the given injector in a new factory, the same as calling
   * the constructor.
   */
  public static Factory<ToCAppraisalContainerPresenter> create(
      MembersInjector<ToCAppraisalContainerPresenter>
          toCAppraisalContainerPresenterMembersInjector) {
    return new ToCAppraisalContainerPresenter_Factory(
        toCAppraisalContainerPresenterMembersInjector);
  }
}
