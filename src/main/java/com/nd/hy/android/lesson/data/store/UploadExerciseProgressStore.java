/*
 * Reports exercise progress for a course through the client API, passing the course and exercise
 * ids straight through and returning the server's String reply; saveToDisk is empty, so nothing is
 * kept locally.
 */
package com.nd.hy.android.lesson.data.store;

import rx.Observable;

/**
 * @ClassName UploadExerciseProgressStore
 */

public class UploadExerciseProgressStore extends BaseCourseStore <String> {
    private String courseId;
    private String exerciseId;

    private UploadExerciseProgressStore(String courseId, String exerciseId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
    }

    public static UploadExerciseProgressStore get(String courseId, String exerciseId) {
        return new UploadExerciseProgressStore(courseId, exerciseId);
    }


    /**
     * bind() and query() return null, so network() is the only method here that yields a stream.
     */
    @Override
    public Observable <String> bind() {
        return null;
    }

    @Override
    public Observable <String> query() {
        return null;
    }

    @Override
    public Observable <String> network() {
        return getClientApi().uploadExerciseProgress(courseId, exerciseId);
    }

    @Override
    public void saveToDisk(String vo) {

    }


}
