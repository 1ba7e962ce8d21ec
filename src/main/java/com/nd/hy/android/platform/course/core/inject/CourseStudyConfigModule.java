package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import dagger.Module;
import dagger.Provides;

/**
 * Consumers get this value through CourseStudyConfigModule_ProvideUserRecordPolicyFactory, whose
 * get() throws NullPointerException on a null return.
 */
@Module
public class CourseStudyConfigModule {

    /**
     * Not scoped, so every request calls this method again.
     */
    @Provides
    public IUserRecordPolicy provideUserRecordPolicy() {
        return new ECourseConfigModule().provideUserRecordPolicy();
    }

}
