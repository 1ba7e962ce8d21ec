/*
 * Reports NDR exercise progress through the client API, passing course and exercise ids straight
 * through; the String reply is not stored.
 */
package com.nd.hy.android.lesson.data.store;

import rx.Observable;

/**
 * @ClassName UploadNdrExerciseProgressStore
 */

public class UploadNdrExerciseProgressStore extends BaseCourseStore <String> {
    private String courseId;
    private String exerciseId;

    private UploadNdrExerciseProgressStore(String courseId, String exerciseId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
    }

    public static UploadNdrExerciseProgressStore get(String courseId, String exerciseId) {
        return new UploadNdrExerciseProgressStore(courseId, exerciseId);
    }


    /**
     * bind() and query() return null, so network() is the only method that yields a stream.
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
        // No local write happens because saveToDisk is empty.
        return getClientApi().uploadNdrExerciseProgress(courseId, exerciseId);
    }

    @Override
    public void saveToDisk(String vo) {

    }


}
