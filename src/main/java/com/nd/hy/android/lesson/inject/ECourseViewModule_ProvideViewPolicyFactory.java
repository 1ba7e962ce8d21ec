/*
 * Wraps ECourseViewModule.provideViewPolicy as a Factory for the component. Each get() returns a
 * new ECourseStudyPolicy, and a null from the module raises NullPointerException. The static
 * expander reference in ECourseStudyPolicy is still shared among all these instances.
 */
package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;

import dagger.internal.Factory;

public final class ECourseViewModule_ProvideViewPolicyFactory implements Factory<ICourseStudyPolicy> {

    private final ECourseViewModule module;

    public ECourseViewModule_ProvideViewPolicyFactory(ECourseViewModule module) {
        this.module = module;
    }

    @Override
    public ICourseStudyPolicy get() {
        ICourseStudyPolicy courseStudyPolicy = module.provideViewPolicy();
        if (courseStudyPolicy == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return courseStudyPolicy;
    }

    public static Factory<ICourseStudyPolicy> create(ECourseViewModule module) {
        return new ECourseViewModule_ProvideViewPolicyFactory(module);
    }
}
