/*
 * Supplies FlowControlTipPresenter instances to Dagger. Each one is built with the no-argument
 * constructor and then passed through a members injector before it is handed out.
 */
package com.nd.sdp.common.flowcontrol.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("unchecked")
public final class FlowControlTipPresenter_Factory implements Factory<FlowControlTipPresenter> {
  /**
   * This injector fills the presenter's injectable fields after construction. The presenter is
   * created with no constructor arguments, so fields are the only way it receives dependencies.
   */
  private final MembersInjector<FlowControlTipPresenter> flowControlTipPresenterMembersInjector;

  public FlowControlTipPresenter_Factory(
      MembersInjector<FlowControlTipPresenter> flowControlTipPresenterMembersInjector) {
    this.flowControlTipPresenterMembersInjector = flowControlTipPresenterMembersInjector;
  }

  @Override
  public FlowControlTipPresenter get() {
    // The injector runs before the presenter is returned, so callers never see a half-injected
    // object. Each call returns a separate new presenter, with no caching.
    return MembersInjectors.injectMembers(
        flowControlTipPresenterMembersInjector, new FlowControlTipPresenter());
  }

  public static Factory<FlowControlTipPresenter> create(
      MembersInjector<FlowControlTipPresenter> flowControlTipPresenterMembersInjector) {
    return new FlowControlTipPresenter_Factory(flowControlTipPresenterMembersInjector);
  }
}
