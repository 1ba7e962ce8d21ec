/*
 * Adapts ECourseClientModule.provideClient to a Factory. Each get() calls the module anew, so
 * every injection receives a separate ECourseService. A null result becomes a NullPointerException
 * instead of being injected.
 */
package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.lesson.core.service.StudyClientApi;

import dagger.internal.Factory;

public final class ECourseClientModule_ProvideClientFactory implements Factory<StudyClientApi> {

    private final ECourseClientModule module;

    public ECourseClientModule_ProvideClientFactory(ECourseClientModule module) {
        this.module = module;
    }

    @Override
    public StudyClientApi get() {
        StudyClientApi studyClientApi = module.provideClient();
        if (studyClientApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return studyClientApi;
    }

    public static Factory<StudyClientApi> create(ECourseClientModule module) {
        return new ECourseClientModule_ProvideClientFactory(module);
    }
}
