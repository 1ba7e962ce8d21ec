package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;

import javax.inject.Inject;

public class BaseManager {

    @Inject
    StudyClientApi mApi;

    /**
     * Injection runs here, so mApi is set before any subclass constructor body runs.
     */
    public BaseManager() {
        CourseStudyComponent.Instance.get().inject(this);
    }

    protected StudyClientApi getApi() {
        return mApi;
    }
}
