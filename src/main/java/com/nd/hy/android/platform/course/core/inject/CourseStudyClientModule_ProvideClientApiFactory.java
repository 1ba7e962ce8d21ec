/*
 * Supplies StudyClientApi instances to the injector by asking the module for a new one on every
 * get call, with no caching. A null from the module becomes a NullPointerException, so callers of
 * get never receive null. create is a static shortcut that builds the factory around a given
 * module.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.service.StudyClientApi;

import dagger.internal.Factory;

public final class CourseStudyClientModule_ProvideClientApiFactory
        implements Factory<StudyClientApi> {
    private final CourseStudyClientModule module;

    public CourseStudyClientModule_ProvideClientApiFactory(CourseStudyClientModule module) {

        this.module = module;
    }

    @Override
    public StudyClientApi get() {
        StudyClientApi studyClientApi = module.provideClientApi();
        if (studyClientApi == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return studyClientApi;
    }

    public static Factory<StudyClientApi> create(CourseStudyClientModule module) {

        return new CourseStudyClientModule_ProvideClientApiFactory(module);
    }
}
