/*
 * Uploads the progress of one course document, taking the course id, doc id and progress data from
 * the CourseDocProgress given to get, and emits the server's String reply.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDocProgress;

import rx.Observable;

public class UploadDocProgressStore extends BaseCourseStore<String> {

    private CourseDocProgress mCourseDocProgress;

    private UploadDocProgressStore(CourseDocProgress courseDocProgress) {
        mCourseDocProgress = courseDocProgress;
    }

    public static UploadDocProgressStore get(CourseDocProgress courseDocProgress) {
        return new UploadDocProgressStore(courseDocProgress);
    }

    @Override
    public Observable<String> query() {
        // query and bind both return network(), so subscribing to either one sends the upload
        // rather than reading a cache.
        return network();
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> network() {
        return getClientApi().uploadDocProgress(mCourseDocProgress.getCourseId(), mCourseDocProgress.getDocId(), mCourseDocProgress.getProgressData());
    }

    /**
     * Saves the held progress model itself, while the String overload required by the base class
     * does nothing.
     */
    public void saveToDisk() {
        mCourseDocProgress.save();
    }

    @Override
    public void saveToDisk(String data) {

    }
}
