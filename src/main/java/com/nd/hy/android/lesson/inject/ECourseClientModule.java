/*
 * Binds StudyClientApi to a new ECourseService on every call of provideClient.
 */
package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.lesson.core.service.StudyClientApi;
import com.nd.hy.android.lesson.service.ECourseService;

import dagger.Module;
import dagger.Provides;

@Module
public class ECourseClientModule {

    @Provides
    StudyClientApi provideClient() {
        return new ECourseService();
    }
}
