/*
 * Enum singleton facade over ServiceManager's static getters. Every method forwards one call, so
 * lazy client creation, caching and URL setup all happen in ServiceManager, and each method hands
 * back the client cached there.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;
import com.nd.hy.android.platform.course.core.service.api.CourseNoteApi;
import com.nd.hy.android.platform.course.core.service.api.CourseTimerApi;
import com.nd.hy.android.platform.course.core.service.api.StaticCdnApi;

public enum CourseServiceManager {

    INSTANCE;

    public ClientApi getClientApi() {
        return ServiceManager.getClientApi();
    }

    public CourseNoteApi getCourseNoteApi() {
        return ServiceManager.getNoteApi();
    }

    public AuxoCourseApi getAuxoCourseApi() {
        return ServiceManager.getAuxoCourseApi();
    }

    /**
     * Returns the CourseTimerApi client; the extra m in the name has no effect on what comes back.
     */
    public CourseTimerApi getmCourseTimerApi() {
        return ServiceManager.getTimerApi();
    }

    public StaticCdnApi getCdnApi() {
        return ServiceManager.getCdnApi();
    }
}
