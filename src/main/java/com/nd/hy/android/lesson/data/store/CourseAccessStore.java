/*
 * Sends an access request for one course id and emits the server's string reply. bind(), query()
 * and network() all make that same request, and saveToDisk() stores nothing.
 */
package com.nd.hy.android.lesson.data.store;

import rx.Observable;

public class CourseAccessStore extends BaseCourseStore<String> {

    private String mCourseId;

    private CourseAccessStore(String courseId) {
        mCourseId = courseId;
    }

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
        return getClientApi().accessCourse(mCourseId);
    }

    @Override
    public void saveToDisk(String value) {

    }
}
