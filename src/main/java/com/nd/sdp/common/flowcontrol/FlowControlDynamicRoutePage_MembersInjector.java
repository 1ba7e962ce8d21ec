/*
 * Dagger members injector that fills four fields of a FlowControlDynamicRoutePage from providers
 * held since construction. injectMembers checks the target for null, then assigns each field from
 * its provider's get() in declared order, and each static inject method sets one field alone for
 * callers that inject piecemeal. Compared with the component injector it takes no repository
 * provider but adds a user-visit-record SharedPreferences.
 */
package com.nd.sdp.common.flowcontrol;

import android.content.SharedPreferences;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowControlDynamicRoutePage_MembersInjector implements MembersInjector<FlowControlDynamicRoutePage> {
    private final Provider<SharedPreferences> mUserVisitRecordCacheProvider;
    /**
     * Same SharedPreferences type as the visit-record provider, so only argument order in the
     * constructor or create separates the two; swapping them compiles but crosses the stores.
     */
    private final Provider<SharedPreferences> mEntranceInfoCacheProvider;
    private final Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider;
    /**
     * Likewise shares its type with the limit-component provider above, so order matters here too.
     */
    private final Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider;

    public FlowControlDynamicRoutePage_MembersInjector(Provider<SharedPreferences> mUserVisitRecordCacheProvider, Provider<SharedPreferences> mEntranceInfoCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider) {
        this.mUserVisitRecordCacheProvider = mUserVisitRecordCacheProvider;
        this.mEntranceInfoCacheProvider = mEntranceInfoCacheProvider;
        this.mLimitComponentCacheProvider = mLimitComponentCacheProvider;
        this.mProductLimitComponentCacheProvider = mProductLimitComponentCacheProvider;
    }

    public static MembersInjector<FlowControlDynamicRoutePage> create(Provider<SharedPreferences> mUserVisitRecordCacheProvider, Provider<SharedPreferences> mEntranceInfoCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider, Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider)
    {
        return new FlowControlDynamicRoutePage_MembersInjector(mUserVisitRecordCacheProvider, mEntranceInfoCacheProvider, mLimitComponentCacheProvider, mProductLimitComponentCacheProvider);
    }

    @Override
    public void injectMembers(FlowControlDynamicRoutePage instance) {
        // Null targets are rejected up front with a descriptive NullPointerException before any
        // provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A second call on the same instance overwrites all four fields with new get() results.
        instance.mUserVisitRecordCache = mUserVisitRecordCacheProvider.get();
        instance.mEntranceInfoCache = mEntranceInfoCacheProvider.get();
        instance.mLimitComponentCache = mLimitComponentCacheProvider.get();
        instance.mProductLimitComponentCache = mProductLimitComponentCacheProvider.get();
    }

    /**
     * No null check here: a null instance throws NullPointerException only after the provider's
     * get() has run.
     */
    public static void injectMUserVisitRecordCache(FlowControlDynamicRoutePage instance, Provider<SharedPreferences> mUserVisitRecordCacheProvider) {
        instance.mUserVisitRecordCache = mUserVisitRecordCacheProvider.get();
    }

    public static void injectMEntranceInfoCache(FlowControlDynamicRoutePage instance, Provider<SharedPreferences> mEntranceInfoCacheProvider) {
        instance.mEntranceInfoCache = mEntranceInfoCacheProvider.get();
    }

    public static void injectMLimitComponentCache(FlowControlDynamicRoutePage instance, Provider<SharedPrefCache<String, LimitComponent>> mLimitComponentCacheProvider) {
        instance.mLimitComponentCache = mLimitComponentCacheProvider.get();
    }

    public static void injectMProductLimitComponentCache(FlowControlDynamicRoutePage instance, Provider<SharedPrefCache<String, LimitComponent>> mProductLimitComponentCacheProvider) {
        instance.mProductLimitComponentCache = mProductLimitComponentCacheProvider.get();
    }
}
