package com.nd.sdp.userinfoview.single.internal.buffer;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewManagerInternal;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UserInfoBuffer_MembersInjector implements MembersInjector<UserInfoBuffer> {
  private final Provider<IUIVSOperator> mIUIVSOperatorProvider;
  private final Provider<IUserInfoViewManagerInternal> mManagerInternalProvider;
  private final Provider<IViewManagerG> mManagerForGroupProvider;
  private final Provider<Long> mInvalidDurationProvider;
  private final Provider<IBuffer> mIBufferProvider;

  /**
   * The component also passes this buffer's own binding; the buffer has no use for it.
   */
  public UserInfoBuffer_MembersInjector(Provider<IUIVSOperator> mIUIVSOperatorProvider,
      Provider<IUserInfoViewManagerInternal> mManagerInternalProvider, Provider<IViewManagerG> mManagerForGroupProvider,
      Provider<Long> mInvalidDurationProvider, Provider<IUserInfoBuffer> mUserInfoBufferProvider,
      Provider<IBuffer> mIBufferProvider) {
    this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
    this.mManagerInternalProvider = mManagerInternalProvider;
    this.mManagerForGroupProvider = mManagerForGroupProvider;
    this.mInvalidDurationProvider = mInvalidDurationProvider;
    this.mIBufferProvider = mIBufferProvider;
  }

  public static MembersInjector<UserInfoBuffer> create(Provider<IUIVSOperator> mIUIVSOperatorProvider,
      Provider<IUserInfoViewManagerInternal> mManagerInternalProvider, Provider<IViewManagerG> mManagerForGroupProvider,
      Provider<Long> mInvalidDurationProvider, Provider<IUserInfoBuffer> mUserInfoBufferProvider,
      Provider<IBuffer> mIBufferProvider) {
    return new UserInfoBuffer_MembersInjector(mIUIVSOperatorProvider, mManagerInternalProvider, mManagerForGroupProvider,
        mInvalidDurationProvider, mUserInfoBufferProvider, mIBufferProvider);
  }

  @Override
  public void injectMembers(UserInfoBuffer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
    instance.mManagerInternal = DoubleCheckLazy.create(mManagerInternalProvider);
    instance.mManagerForGroup = DoubleCheckLazy.create(mManagerForGroupProvider);
    instance.mInvalidDuration = mInvalidDurationProvider.get();
    instance.mIBuffer = DoubleCheckLazy.create(mIBufferProvider);
  }
}
