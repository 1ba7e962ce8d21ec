/*
 * Sets the injected fields of a NetProvider from five providers, either all at once through
 * injectMembers or one field at a time through the static inject methods. The constructor and
 * create only store the providers, and nothing is resolved until injection. The database DAO is
 * wrapped as a lazy value. The cache, processor manager, name cache and application context are
 * each resolved at injection time and held directly by the instance.
 */
package com.nd.sdp.userinfoview.sdk.internal.provider;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.database.IDbDao;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NetProvider_MembersInjector
        implements MembersInjector<NetProvider> {
    /**
     * Wrapped rather than resolved on injection, so the IDbDao is fetched on the first
     * mIDbDao.get(), and later calls return that same object.
     */
    private final Provider<IDbDao> mIDbDaoProvider;
    private final Provider<ICacheDao> mICacheDaoProvider;
    private final Provider<IProcessorManager> mIProcessorManagerProvider;
    private final Provider<INameCache> mINameCacheProvider;
    private final Provider<Context> mAppContextProvider;

    public NetProvider_MembersInjector(
            Provider<IDbDao> mIDbDaoProvider,
            Provider<ICacheDao> mICacheDaoProvider,
            Provider<IProcessorManager> mIProcessorManagerProvider,
            Provider<INameCache> mINameCacheProvider,
            Provider<Context> mAppContextProvider) {
        this.mIDbDaoProvider = mIDbDaoProvider;
        this.mICacheDaoProvider = mICacheDaoProvider;
        this.mIProcessorManagerProvider = mIProcessorManagerProvider;
        this.mINameCacheProvider = mINameCacheProvider;
        this.mAppContextProvider = mAppContextProvider;
    }

    @Override
    public void injectMembers(NetProvider instance) {
        // Rejects a null target with a NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injectMembers call creates a fresh lazy wrapper, so injecting the same instance
        // again discards any IDbDao it already obtained.
        instance.mIDbDao = DoubleCheckLazy.create(mIDbDaoProvider);
        // These calls run their providers immediately; if one throws, the fields assigned before
        // it stay set.
        instance.mICacheDao = mICacheDaoProvider.get();
        instance.mIProcessorManager = mIProcessorManagerProvider.get();
        instance.mINameCache = mINameCacheProvider.get();
        instance.mAppContext = mAppContextProvider.get();
    }

    /**
     * Equivalent to calling the constructor, but the result is typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<NetProvider> create(
            Provider<IDbDao> mIDbDaoProvider,
            Provider<ICacheDao> mICacheDaoProvider,
            Provider<IProcessorManager> mIProcessorManagerProvider,
            Provider<INameCache> mINameCacheProvider,
            Provider<Context> mAppContextProvider) {
        return new NetProvider_MembersInjector(
                mIDbDaoProvider,
                mICacheDaoProvider,
                mIProcessorManagerProvider,
                mINameCacheProvider,
                mAppContextProvider);
    }

    /**
     * Sets only the lazy database field, wrapped as in injectMembers; each of the other static
     * inject methods sets one field by resolving its provider immediately.
     */
    public static void injectMIDbDao(NetProvider instance, Provider<IDbDao> mIDbDaoProvider) {
        instance.mIDbDao = DoubleCheckLazy.create(mIDbDaoProvider);
    }

    public static void injectMICacheDao(NetProvider instance, Provider<ICacheDao> mICacheDaoProvider) {
        instance.mICacheDao = mICacheDaoProvider.get();
    }

    public static void injectMIProcessorManager(NetProvider instance, Provider<IProcessorManager> mIProcessorManagerProvider) {
        instance.mIProcessorManager = mIProcessorManagerProvider.get();
    }

    public static void injectMINameCache(NetProvider instance, Provider<INameCache> mINameCacheProvider) {
        instance.mINameCache = mINameCacheProvider.get();
    }

    public static void injectMAppContext(NetProvider instance, Provider<Context> mAppContextProvider) {
        instance.mAppContext = mAppContextProvider.get();
    }
}
