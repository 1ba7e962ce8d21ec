/*
 * Supplies ICourseStudyPolicy to the injector by calling the module's provideViewPolicy on every
 * get, without caching the result. A null from the module is turned into a NullPointerException,
 * so get never hands back null. create is a static shortcut that wraps a given module in this
 * factory.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;

import dagger.internal.Factory;

public final class CourseStudyViewModule_ProvideViewPolicyFactory
        implements Factory<ICourseStudyPolicy> {
    private final CourseStudyViewModule module;

    public CourseStudyViewModule_ProvideViewPolicyFactory(CourseStudyViewModule module) {

        this.module = module;
    }

    @Override
    public ICourseStudyPolicy get() {
        ICourseStudyPolicy iCourseStudyPolicy = module.provideViewPolicy();
        if (iCourseStudyPolicy == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return iCourseStudyPolicy;
    }

    public static Factory<ICourseStudyPolicy> create(CourseStudyViewModule module) {

        return new CourseStudyViewModule_ProvideViewPolicyFactory(module);
    }
}
