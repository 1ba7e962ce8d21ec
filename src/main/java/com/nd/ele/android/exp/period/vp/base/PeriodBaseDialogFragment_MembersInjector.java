/*
 * Injects a PeriodBaseDialogFragment by running the BaseCoreDialogFragment injector first and then
 * setting mDataLayer from the provider, which is asked once per injectMembers call. The
 * constructor and create only store the two collaborators.
 */
package com.nd.ele.android.exp.period.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodBaseDialogFragment_MembersInjector implements MembersInjector<PeriodBaseDialogFragment> {
    private final MembersInjector<BaseCoreDialogFragment> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public PeriodBaseDialogFragment_MembersInjector(MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(PeriodBaseDialogFragment instance) {
        // A null target fails with NullPointerException before either the superclass injector or
        // the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own field is assigned.
        supertypeInjector.injectMembers(instance);
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<PeriodBaseDialogFragment> create(MembersInjector<BaseCoreDialogFragment> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new PeriodBaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
    }
}
