/*
 * Dagger members injector that fills five fields of a FlowControlComponent from providers. The
 * providers are captured once at construction, directly or through create, and each injectMembers
 * call asks every provider for a value and assigns it straight to the component's fields, which
 * therefore must be reachable from this package. The static inject methods set a single field the
 * same way, for callers that inject fields one at a time.
 */
package com.nd.sdp.common.flowcontrol;

import android.content.SharedPreferences;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent;
import com.nd.sdp.common.flowcontrol.mvp.model.MobileLimitVersion;
import com.nd.sdp.common.flowcontrol.network.api.ServiceAccessLimitRxRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowControlComponent_MembersInjector implements MembersInjector<FlowControlComponent> {
    /**
     * One provider per injected field; whether get() returns a new or a shared object depends on
     * how the provider is bound.
     */
    private final Provider<SharedPrefCache<String, MobileLimitVersion>> mMobileLimitVersionCacheProvider;
    private final Provider<SharedPreferences> mEntranceInfoCacheProvider;
    private final Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider;
    /**
     * Has the same type as the provider above, so the two are told apart only by argument
     * position; swapping them in a call to the constructor or create still compiles but puts each
     * cache in the other's field.
     */
    private final Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider;
    private final Provider<ServiceAccessLimitRxRepository> mServiceAccessLimitRxRepositoryProvider;

    public FlowControlComponent_MembersInjector(Provider<SharedPrefCache<String, MobileLimitVersion>> mMobileLimitVersionCacheProvider, Provider<SharedPreferences> mEntranceInfoCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider, Provider<ServiceAccessLimitRxRepository> mServiceAccessLimitRxRepositoryProvider) {
        this.mMobileLimitVersionCacheProvider = mMobileLimitVersionCacheProvider;
        this.mEntranceInfoCacheProvider = mEntranceInfoCacheProvider;
        this.mLimitComponentCacheProvider = mLimitComponentCacheProvider;
        this.mProductLimitComponentCacheProvider = mProductLimitComponentCacheProvider;
        this.mServiceAccessLimitRxRepositoryProvider = mServiceAccessLimitRxRepositoryProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<FlowControlComponent> create(Provider<SharedPrefCache<String, MobileLimitVersion>> mMobileLimitVersionCacheProvider, Provider<SharedPreferences> mEntranceInfoCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider, Provider<ServiceAccessLimitRxRepository> mServiceAccessLimitRxRepositoryProvider)
    {
        return new FlowControlComponent_MembersInjector(mMobileLimitVersionCacheProvider, mEntranceInfoCacheProvider, mLimitComponentCacheProvider, mProductLimitComponentCacheProvider, mServiceAccessLimitRxRepositoryProvider);
    }

    @Override
    public void injectMembers(FlowControlComponent instance) {
        // Fails fast with an explicit message before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried once per call, in field order, so injecting the same instance
        // twice replaces every field with fresh get() results.
        instance.mMobileLimitVersionCache = mMobileLimitVersionCacheProvider.get();
        instance.mEntranceInfoCache = mEntranceInfoCacheProvider.get();
        instance.mLimitComponentCache = mLimitComponentCacheProvider.get();
        instance.mProductLimitComponentCache = mProductLimitComponentCacheProvider.get();
        instance.mServiceAccessLimitRxRepository = mServiceAccessLimitRxRepositoryProvider.get();
    }

    /**
     * Unlike injectMembers, these single-field helpers do not check for null; a null instance
     * throws NullPointerException at the assignment, after the provider's get() has already run.
     */
    public static void injectMMobileLimitVersionCache(FlowControlComponent instance, Provider<SharedPrefCache<String, MobileLimitVersion>> mMobileLimitVersionCacheProvider) {
        instance.mMobileLimitVersionCache = mMobileLimitVersionCacheProvider.get();
    }

    public static void injectMEntranceInfoCache(FlowControlComponent instance, Provider<SharedPreferences> mEntranceInfoCacheProvider) {
        instance.mEntranceInfoCache = mEntranceInfoCacheProvider.get();
    }

    public static void injectMLimitComponentCache(FlowControlComponent instance, Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider) {
        instance.mLimitComponentCache = mLimitComponentCacheProvider.get();
    }

    public static void injectMProductLimitComponentCache(FlowControlComponent instance, Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider) {
        instance.mProductLimitComponentCache = mProductLimitComponentCacheProvider.get();
    }

    public static void injectMServiceAccessLimitRxRepository(FlowControlComponent instance, Provider<ServiceAccessLimitRxRepository> mServiceAccessLimitRxRepositoryProvider) {
        instance.mServiceAccessLimitRxRepository = mServiceAccessLimitRxRepositoryProvider.get();
    }
}
