/*
 * Injects a PeriodDramaAnalyseDirector by running the BaseDramaDirector injector first and then
 * taking mDataLayer from its provider on each injectMembers call. The constructor and create only
 * keep the two collaborators for later use.
 */
package com.nd.ele.android.exp.period.vp.director;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodDramaAnalyseDirector_MembersInjector implements MembersInjector<PeriodDramaAnalyseDirector> {
    private final MembersInjector<BaseDramaDirector> supertypeInjector;
    private final Provider<DataLayer> mDataLayerProvider;

    public PeriodDramaAnalyseDirector_MembersInjector(MembersInjector<BaseDramaDirector> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        this.supertypeInjector = supertypeInjector;
        this.mDataLayerProvider = mDataLayerProvider;
    }

    @Override
    public void injectMembers(PeriodDramaAnalyseDirector instance) {
        // A null target fails with NullPointerException before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own DataLayer field is assigned.
        supertypeInjector.injectMembers(instance);
        instance.mDataLayer = mDataLayerProvider.get();
    }

    public static MembersInjector<PeriodDramaAnalyseDirector> create(MembersInjector<BaseDramaDirector> supertypeInjector, Provider<DataLayer> mDataLayerProvider) {
        return new PeriodDramaAnalyseDirector_MembersInjector(supertypeInjector, mDataLayerProvider);
    }
}
