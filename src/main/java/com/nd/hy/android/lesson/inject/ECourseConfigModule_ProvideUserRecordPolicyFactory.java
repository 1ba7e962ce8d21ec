/*
 * Wraps ECourseConfigModule.provideUserRecordPolicy as a Factory. Each get() builds a new
 * anonymous policy object, and a null from the module raises NullPointerException. The returned
 * policy looks up the user id and task filter on every method call, not when it is created.
 */
package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.lesson.core.views.common.IUserRecordPolicy;

import dagger.internal.Factory;

public final class ECourseConfigModule_ProvideUserRecordPolicyFactory implements Factory<IUserRecordPolicy> {

    private final ECourseConfigModule module;

    public ECourseConfigModule_ProvideUserRecordPolicyFactory(ECourseConfigModule module) {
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

    public static Factory<IUserRecordPolicy> create(ECourseConfigModule module) {
        return new ECourseConfigModule_ProvideUserRecordPolicyFactory(module);
    }
}
