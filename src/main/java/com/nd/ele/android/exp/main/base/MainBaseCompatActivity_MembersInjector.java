/*
 * Injector for MainBaseCompatActivity. injectMembers rejects a null instance and first runs the
 * BaseCoreCompatActivity injector, so inherited fields are filled. It then assigns mDataLayer from
 * the provider.
 */
package com.nd.ele.android.exp.main.base;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainBaseCompatActivity_MembersInjector implements MembersInjector<MainBaseCompatActivity> {
    private final MembersInjector<BaseCoreCompatActivity> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public MainBaseCompatActivity_MembersInjector(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(MainBaseCompatActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // This assignment works because the field is package-private and this class shares its
        // package. The provider is queried on every injection, so the scoping of that binding
        // decides whether activities share one DataLayer.
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<MainBaseCompatActivity> create(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new MainBaseCompatActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
    }
}
