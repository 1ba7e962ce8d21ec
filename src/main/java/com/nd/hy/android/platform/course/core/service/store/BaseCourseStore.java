/*
 * Base for the course stores. It implements BaseStore by giving subclasses protected getters for
 * the API clients held by the CourseServiceManager singleton, so each store reaches the network
 * through these getters rather than holding clients itself.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.platform.course.core.service.CourseServiceManager;
import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;
import com.nd.hy.android.platform.course.core.service.api.CourseNoteApi;
import com.nd.hy.android.platform.course.core.service.api.CourseTimerApi;
import com.nd.hy.android.platform.course.core.service.api.StaticCdnApi;

/**
 * 课程模块联网、缓存的基类
 */
public abstract class BaseCourseStore<T> implements BaseStore<T> {

    /**
     * Each getter reads the singleton on every call, so a store uses whatever client the manager
     * holds at that moment.
     */
    protected ClientApi getClientApi() {
        return CourseServiceManager.INSTANCE.getClientApi();
    }

    protected CourseNoteApi getCourseNoteApi() {
        return CourseServiceManager.INSTANCE.getCourseNoteApi();
    }
    protected AuxoCourseApi getAuxoCourseApi() {
        return CourseServiceManager.INSTANCE.getAuxoCourseApi();
    }

    protected CourseTimerApi getCourseTimerApi() {
        return CourseServiceManager.INSTANCE.getmCourseTimerApi();
    }
    protected StaticCdnApi getCdnApi() {
        return CourseServiceManager.INSTANCE.getCdnApi();
    }
}
