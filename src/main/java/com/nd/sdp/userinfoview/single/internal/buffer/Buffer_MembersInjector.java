package com.nd.sdp.userinfoview.single.internal.buffer;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class Buffer_MembersInjector implements MembersInjector<Buffer> {
  private final Provider<IUIVSOperator> mIUIVSOperatorProvider;
  private final Provider<IUserInfoViewManagerInternal> mManagerInternalProvider;
  private final Provider<IViewManagerG> mManagerForGroupProvider;

  public Buffer_MembersInjector(Provider<IUIVSOperator> mIUIVSOperatorProvider,
      Provider<IUserInfoViewManagerInternal> mManagerInternalProvider, Provider<IViewManagerG> mManagerForGroupProvider) {
    this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
    this.mManagerInternalProvider = mManagerInternalProvider;
    this.mManagerForGroupProvider = mManagerForGroupProvider;
  }

  public static MembersInjector<Buffer> create(Provider<IUIVSOperator> mIUIVSOperatorProvider,
      Provider<IUserInfoViewManagerInternal> mManagerInternalProvider, Provider<IViewManagerG> mManagerForGroupProvider) {
    return new Buffer_MembersInjector(mIUIVSOperatorProvider, mManagerInternalProvider, mManagerForGroupProvider);
  }

  @Override
  public void injectMembers(Buffer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
    // The managers are resolved on first use, since they in turn hold this buffer.
    instance.mManagerInternal = DoubleCheckLazy.create(mManagerInternalProvider);
    instance.mManagerForGroup = DoubleCheckLazy.create(mManagerForGroupProvider);
  }
}
