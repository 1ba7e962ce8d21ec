/*
 * Sends a progress upload for one exercise in a course through the client API. Only network()
 * builds a request; bind() and query() return null and saveToDisk stores nothing, so the upload
 * happens only through network().
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/**
 * Desc : 上传练习册进度
 */
public class UploadExerciseProgressStore extends BaseCourseStore<String> {

    private String courseId;

    private String exerciseId;

    private UploadExerciseProgressStore(String courseId, String exerciseId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
    }

    public static UploadExerciseProgressStore get(String courseId, String exerciseId) {
        return new UploadExerciseProgressStore(courseId, exerciseId);
    }

    @Override
    public Observable<String> network() {
        // The course id fills both of the first two API arguments.
        return getClientApi().uploadExerciseProgress(courseId, courseId, exerciseId);
    }

    @Override
    public Observable<String> bind() {
        return null;
    }

    @Override
    public Observable<String> query() {
        return null;
    }

    @Override
    public void saveToDisk(String s) {

    }
}
