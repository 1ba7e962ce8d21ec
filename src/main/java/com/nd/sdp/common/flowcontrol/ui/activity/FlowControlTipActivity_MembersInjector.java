/*
 * Injects a FlowControlTipActivity by handing its FlowControlTipPresenter provider to
 * BaseMvpDiActivity_MembersInjector.injectMPresenter. It does the same job as
 * BaseDelegateActivity_MembersInjector, but for one concrete activity and presenter type.
 */
package com.nd.sdp.common.flowcontrol.ui.activity;

import com.nd.sdp.android.k12edu.mvp.di.BaseMvpDiActivity_MembersInjector;
import com.nd.sdp.common.flowcontrol.mvp.presenter.FlowControlTipPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowControlTipActivity_MembersInjector
    implements MembersInjector<FlowControlTipActivity> {
  /**
   * If this is a FlowControlTipPresenter_Factory, every injection gets a new presenter.
   */
  private final Provider<FlowControlTipPresenter> mPresenterProvider;

  public FlowControlTipActivity_MembersInjector(
      Provider<FlowControlTipPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlowControlTipActivity> create(
      Provider<FlowControlTipPresenter> mPresenterProvider) {
    return new FlowControlTipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlowControlTipActivity instance) {
    // A null activity throws a NullPointerException with this message, and the provider is never
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      BaseMvpDiActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
  }
}
