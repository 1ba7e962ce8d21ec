package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.course.service.ECourseService;
import com.nd.hy.android.platform.course.core.service.StudyClientApi;

import dagger.Module;
import dagger.Provides;

/**
 * Consumers get this value through CourseStudyClientModule_ProvideClientApiFactory, whose get()
 * throws NullPointerException on a null return.
 */
@Module
public class CourseStudyClientModule {

    /**
     * Not scoped, so the graph calls this again for each request rather than caching the result.
     */
    @Provides
    public StudyClientApi provideClientApi() {
        return new ECourseService();
    }

}
