/*
 * Dagger members injector that fills ViewManagerG's injected fields from four providers. The two
 * buffers are wrapped so each is built only when first used, while the operator and the invalid
 * duration are read from their providers at injection time. The static inject methods set one
 * field each, with the same wrapping as injectMembers.
 */
package com.nd.sdp.userinfoview.single.for_group;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.IUserInfoBuffer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ViewManagerG_MembersInjector implements MembersInjector<ViewManagerG> {
  private final Provider<IBuffer> mIBufferLazyProvider;
  private final Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider;
  private final Provider<IUIVSOperator> mIUIVSOperatorProvider;
  private final Provider<Long> mInvalidDurationProvider;

  /**
   * Only the providers are stored here; no provider is called before injection.
   */
  public ViewManagerG_MembersInjector(Provider<IBuffer> mIBufferLazyProvider, Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider, Provider<IUIVSOperator> mIUIVSOperatorProvider, Provider<Long> mInvalidDurationProvider) {
    this.mIBufferLazyProvider = mIBufferLazyProvider;
    this.mIUserInfoBufferLazyProvider = mIUserInfoBufferLazyProvider;
    this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
    this.mInvalidDurationProvider = mInvalidDurationProvider;
  }

  public static MembersInjector<ViewManagerG> create(Provider<IBuffer> mIBufferLazyProvider, Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider, Provider<IUIVSOperator> mIUIVSOperatorProvider, Provider<Long> mInvalidDurationProvider) {
    return new ViewManagerG_MembersInjector(mIBufferLazyProvider, mIUserInfoBufferLazyProvider, mIUIVSOperatorProvider, mInvalidDurationProvider);
  }

  @Override
  public void injectMembers(ViewManagerG instance) {
    // A null instance fails right away with a message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // DoubleCheckLazy calls the provider on the first get and keeps that value, so each buffer
      // is built at most once per injected instance.
      instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
      instance.mIUserInfoBufferLazy = DoubleCheckLazy.create(mIUserInfoBufferLazyProvider);
      instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
      // The Provider<Long> result is unboxed into a primitive long field, so a provider returning
      // null would throw here.
      instance.mInvalidDuration = mInvalidDurationProvider.get();
    }
  }

  /**
   * Used to set a single field without running the full injectMembers.
   */
  public static void injectMIBufferLazy(ViewManagerG instance, Provider<IBuffer> mIBufferLazyProvider) {
    instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
  }

  public static void injectMIUserInfoBufferLazy(ViewManagerG instance, Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider) {
    instance.mIUserInfoBufferLazy = DoubleCheckLazy.create(mIUserInfoBufferLazyProvider);
  }

  public static void injectMIUIVSOperator(ViewManagerG instance, Provider<IUIVSOperator> mIUIVSOperatorProvider) {
    instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
  }

  public static void injectMInvalidDuration(ViewManagerG instance, Provider<Long> mInvalidDurationProvider) {
    instance.mInvalidDuration = mInvalidDurationProvider.get();
  }
}
