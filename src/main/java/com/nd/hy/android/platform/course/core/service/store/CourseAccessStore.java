/*
 * Store that asks the server to record access to one course. Bind, query and network all make the
 * same ClientApi call, and nothing is cached on disk.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.platform.course.core.service.api.ClientApi;

import rx.Observable;

/**
 * 访问课程 CourseAccessStore.java
 */
public class CourseAccessStore extends BaseCourseStore<String> {
    private String mCourseId;

    private CourseAccessStore(String courseId) {
        this.mCourseId = courseId;
    }

    /**
     * A new instance is made on each call, and it holds only the course id.
     */
    public static CourseAccessStore get(String courseId) {
        return new CourseAccessStore(courseId);
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> network() {
        ClientApi clientApi = getClientApi();
        return clientApi.accessCourse(mCourseId, mCourseId);
    }

    @Override
    public void saveToDisk(String data) {

    }
}
