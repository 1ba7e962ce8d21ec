/*
 * Injects a PeriodBaseCompatActivity by running the BaseCoreCompatActivity injector first and then
 * setting mDataLayer from the provider, which is asked once per injectMembers call. The
 * constructor and create only store the two collaborators.
 */
package com.nd.ele.android.exp.period.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodBaseCompatActivity_MembersInjector implements MembersInjector<PeriodBaseCompatActivity> {
    private final MembersInjector<BaseCoreCompatActivity> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public PeriodBaseCompatActivity_MembersInjector(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(PeriodBaseCompatActivity instance) {
        // A null target fails with NullPointerException before either the superclass injector or
        // the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own field is assigned.
        supertypeInjector.injectMembers(instance);
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<PeriodBaseCompatActivity> create(MembersInjector<BaseCoreCompatActivity> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new PeriodBaseCompatActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
    }
}
