/*
 * Sends a request to quit learning a course for a given numeric user id through the course API.
 * query(), bind() and network() all return that same request, and nothing is stored. The result
 * type is Void, so subscribers learn only success or error.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

public class CourseQuitLearningStore extends BaseCourseStore<Void> {

    private String mCourseId;
    /**
     * Kept as a long and passed through unchanged as the last argument of quitLearning.
     */
    private long mUserId;

    private CourseQuitLearningStore(String courseId, long useId) {
        this.mCourseId = courseId;
        this.mUserId = useId;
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
        // Because query() and bind() return this too, any read of the store issues the quit
        // request.
        return getAuxoCourseApi().quitLearning(mCourseId, mCourseId, mUserId);
    }

    @Override
    public void saveToDisk(Void aVoid) {

    }
}
