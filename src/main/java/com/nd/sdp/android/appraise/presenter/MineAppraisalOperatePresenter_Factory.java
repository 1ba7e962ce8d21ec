/*
 * Supplies MineAppraisalOperatePresenter instances to Dagger. Each get() creates a new presenter
 * with the no-argument constructor, then lets the stored members injector set its repository field
 * before returning it. create is a static shortcut for the constructor.
 */
package com.nd.sdp.android.appraise.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MineAppraisalOperatePresenter_Factory implements Factory<MineAppraisalOperatePresenter> {
  private final MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector;

  public MineAppraisalOperatePresenter_Factory(
      MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector) {
    this.mineAppraisalOperatePresenterMembersInjector = mineAppraisalOperatePresenterMembersInjector;
  }

  @Override
  public MineAppraisalOperatePresenter get() {
    return MembersInjectors.injectMembers(
        mineAppraisalOperatePresenterMembersInjector, new MineAppraisalOperatePresenter());
  }

  public static Factory<MineAppraisalOperatePresenter> create(
      MembersInjector<MineAppraisalOperatePresenter> mineAppraisalOperatePresenterMembersInjector) {
    return new MineAppraisalOperatePresenter_Factory(mineAppraisalOperatePresenterMembersInjector);
  }
}
