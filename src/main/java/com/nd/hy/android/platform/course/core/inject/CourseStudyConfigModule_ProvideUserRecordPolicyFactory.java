/*
 * Supplies IUserRecordPolicy to the injector by calling the module's provideUserRecordPolicy on
 * every get, with no caching. If the module returns null, get throws NullPointerException instead,
 * so injected fields never receive null. create is a static shortcut that wraps a given module in
 * this factory.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import dagger.internal.Factory;

public final class CourseStudyConfigModule_ProvideUserRecordPolicyFactory
        implements Factory<IUserRecordPolicy> {
    private final CourseStudyConfigModule module;

    public CourseStudyConfigModule_ProvideUserRecordPolicyFactory(CourseStudyConfigModule module) {

        this.module = module;
    }

    @Override
    public IUserRecordPolicy get() {
        IUserRecordPolicy iUserRecordPolicy = module.provideUserRecordPolicy();
        if (iUserRecordPolicy == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return iUserRecordPolicy;
    }

    public static Factory<IUserRecordPolicy> create(CourseStudyConfigModule module) {

        return new CourseStudyConfigModule_ProvideUserRecordPolicyFactory(module);
    }
}
