/*
 * Sends a quit-learning request to the service API for a course and a numeric user id. bind(),
 * query() and network() all return that same request, so subscribing through any of them performs
 * the quit. Nothing is stored, because saveToDisk is empty.
 */
package com.nd.hy.android.lesson.data.store;

import rx.Observable;

public class CourseQuitLearningStore extends BaseCourseStore<Void> {

    private String mCourseId;

    private long mUserId;

    private CourseQuitLearningStore(String courseId, long userId) {
        this.mCourseId = courseId;
        this.mUserId = userId;
    }

    public static CourseQuitLearningStore get(String courseId, long userId) {
        return new CourseQuitLearningStore(courseId, userId);
    }

    @Override
    public Observable<Void> bind() {
        return network();
    }

    @Override
    public Observable<Void> query() {
        return network();
    }

    @Override
    public Observable<Void> network() {
        return getServiceApi().quitLearning(mCourseId, mUserId);
    }

    @Override
    public void saveToDisk(Void value) {

    }
}
