/*
 * Reports exercise progress for a course id and exercise id pair through the client API, with
 * network building the request.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

public class UploadNdrExerciseProgressStore extends BaseCourseStore<String> {

    private String courseId;
    private String exerciseId;

    private UploadNdrExerciseProgressStore(String courseId,  String exerciseId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
    }

    public static UploadNdrExerciseProgressStore get(String courseId,  String exerciseId) {
        return new UploadNdrExerciseProgressStore(courseId, exerciseId);
    }

    @Override
    public Observable<String> network() {
        // The course id is passed as both of the first two arguments and the exercise id last; no
        // progress payload is sent.
        return getClientApi().uploadNdrExerciseProgress(courseId, courseId, exerciseId);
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
    public void saveToDisk(String data) {

    }
}
