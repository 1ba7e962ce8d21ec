/*
 * Fills ViewManager's five injected fields from providers. The two buffers are wrapped in
 * DoubleCheckLazy, so nothing is built until the first get and the same object is reused after
 * that. The context, operator and duration are fetched at once. The static inject methods each set
 * a single field, without the null check.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.single.internal.buffer.IBuffer;
import com.nd.sdp.userinfoview.single.internal.buffer.IUserInfoBuffer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ViewManager_MembersInjector implements MembersInjector<ViewManager> {
    private final Provider<IBuffer> mIBufferLazyProvider;
    private final Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider;
    private final Provider<Context> mAppContextProvider;
    private final Provider<IUIVSOperator> mIUIVSOperatorProvider;
    /**
     * Supplies a boxed Long that is unboxed on injection, so a null from this provider throws
     * NullPointerException.
     */
    private final Provider<Long> mInvalidDurationProvider;

    public ViewManager_MembersInjector(Provider<IBuffer> mIBufferLazyProvider,
                                       Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider,
                                       Provider<Context> mAppContextProvider,
                                       Provider<IUIVSOperator> mIUIVSOperatorProvider,
                                       Provider<Long> mInvalidDurationProvider) {
        this.mIBufferLazyProvider = mIBufferLazyProvider;
        this.mIUserInfoBufferLazyProvider = mIUserInfoBufferLazyProvider;
        this.mAppContextProvider = mAppContextProvider;
        this.mIUIVSOperatorProvider = mIUIVSOperatorProvider;
        this.mInvalidDurationProvider = mInvalidDurationProvider;
    }

    public static MembersInjector<ViewManager> create(Provider<IBuffer> mIBufferLazyProvider,
                                                      Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider,
                                                      Provider<Context> mAppContextProvider,
                                                      Provider<IUIVSOperator> mIUIVSOperatorProvider,
                                                      Provider<Long> mInvalidDurationProvider) {
        return new ViewManager_MembersInjector(mIBufferLazyProvider, mIUserInfoBufferLazyProvider, mAppContextProvider, mIUIVSOperatorProvider, mInvalidDurationProvider);
    }

    @Override
    public void injectMembers(ViewManager instance) {
        // A null target fails at once with a clear message instead of on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The Lazy wrappers are created now but call their providers only on the first get,
            // which keeps buffer setup out of ViewManager construction.
            instance.mIBufferLazy = DoubleCheckLazy.create(this.mIBufferLazyProvider);
            instance.mIUserInfoBufferLazy = DoubleCheckLazy.create(this.mIUserInfoBufferLazyProvider);
            // The context, operator and duration are resolved eagerly, so their providers run
            // while injectMembers runs.
            instance.mAppContext = this.mAppContextProvider.get();
            instance.mIUIVSOperator = this.mIUIVSOperatorProvider.get();
            // longValue unboxes the provided Long; a null here throws NullPointerException before
            // the field is set.
            instance.mInvalidDuration = this.mInvalidDurationProvider.get().longValue();
        }
    }

    /**
     * Like the other static setters below, this writes one field directly with no null check, so a
     * null instance fails on the write.
     */
    public static void injectMIBufferLazy(ViewManager instance, Provider<IBuffer> mIBufferLazyProvider) {
        instance.mIBufferLazy = DoubleCheckLazy.create(mIBufferLazyProvider);
    }

    public static void injectMIUserInfoBufferLazy(ViewManager instance, Provider<IUserInfoBuffer> mIUserInfoBufferLazyProvider) {
        instance.mIUserInfoBufferLazy = DoubleCheckLazy.create(mIUserInfoBufferLazyProvider);
    }

    public static void injectMAppContext(ViewManager instance, Provider<Context> mAppContextProvider) {
        instance.mAppContext = mAppContextProvider.get();
    }

    public static void injectMIUIVSOperator(ViewManager instance, Provider<IUIVSOperator> mIUIVSOperatorProvider) {
        instance.mIUIVSOperator = mIUIVSOperatorProvider.get();
    }

    /**
     * Unboxes as injectMembers does, with the same failure on a null value.
     */
    public static void injectMInvalidDuration(ViewManager instance, Provider<Long> mInvalidDurationProvider) {
        instance.mInvalidDuration = mInvalidDurationProvider.get().longValue();
    }
}
