package com.nd.sdp.userinfoview.sdk.internal;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIVSOperator_MembersInjector implements MembersInjector<UIVSOperator> {
    private final Provider<Long> mInvalidDurationProvider;
    private final Provider<ICacheDao> mICacheDaoProvider;
    private final Provider<IProcessorManager> mIProcessorManagerProvider;
    private final Provider<INameCache> mINameCacheProvider;
    private final Provider<Context> mAppContextProvider;

    public UIVSOperator_MembersInjector(Provider<Long> mInvalidDurationProvider, Provider<ICacheDao> mICacheDaoProvider,
                                       Provider<IProcessorManager> mIProcessorManagerProvider,
                                       Provider<INameCache> mINameCacheProvider, Provider<Context> mAppContextProvider) {
        this.mInvalidDurationProvider = mInvalidDurationProvider;
        this.mICacheDaoProvider = mICacheDaoProvider;
        this.mIProcessorManagerProvider = mIProcessorManagerProvider;
        this.mINameCacheProvider = mINameCacheProvider;
        this.mAppContextProvider = mAppContextProvider;
    }

    public static MembersInjector<UIVSOperator> create(Provider<Long> mInvalidDurationProvider, Provider<ICacheDao> mICacheDaoProvider,
                                                       Provider<IProcessorManager> mIProcessorManagerProvider,
                                                       Provider<INameCache> mINameCacheProvider, Provider<Context> mAppContextProvider) {
        return new UIVSOperator_MembersInjector(mInvalidDurationProvider, mICacheDaoProvider, mIProcessorManagerProvider,
                mINameCacheProvider, mAppContextProvider);
    }

    @Override
    public void injectMembers(UIVSOperator instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mInvalidDuration = mInvalidDurationProvider.get();
        instance.mICacheDao = mICacheDaoProvider.get();
        instance.mIProcessorManager = mIProcessorManagerProvider.get();
        instance.mINameCache = mINameCacheProvider.get();
        instance.mAppContext = mAppContextProvider.get();
    }
}
