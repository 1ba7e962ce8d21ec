package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.hy.android.course.service.ECourseService;

import dagger.Module;
import dagger.Provides;

@Module
public class ECourseClientModule {

    /**
     * Every call creates a new ECourseService, so no instance is shared between injections.
     */
    @Provides
    StudyClientApi provideClient() {
        return new ECourseService();
    }
}
