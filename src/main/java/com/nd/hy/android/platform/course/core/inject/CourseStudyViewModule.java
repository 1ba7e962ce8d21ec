package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the default view policy. Swap the module to change which ICourseStudyPolicy the screens
 * receive.
 */
@Module
public class CourseStudyViewModule {

    /**
     * Returns a new SimpleCourseStudyPolicy on every request, since nothing scopes it.
     */
    @Provides
    public ICourseStudyPolicy provideViewPolicy() {
        return new SimpleCourseStudyPolicy();
    }

}
