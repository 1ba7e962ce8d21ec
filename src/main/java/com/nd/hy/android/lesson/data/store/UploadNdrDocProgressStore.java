/*
 * Uploads document progress taken from a CourseDocProgress record through the client API. query(),
 * bind() and network() all build the same request, so any of them sends the upload. The server's
 * String reply is not stored; the no-argument saveToDisk() saves the progress record itself
 * instead.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDocProgress;

import rx.Observable;

/**
 * @ClassName UploadNdrDocProgressStore
 * @Description 提交文档心跳
 */

public class UploadNdrDocProgressStore extends BaseCourseStore <String> {
    private CourseDocProgress mCourseDocProgress;

    private UploadNdrDocProgressStore(CourseDocProgress courseDocProgress) {
        this.mCourseDocProgress = courseDocProgress;
    }

    public static UploadNdrDocProgressStore get(CourseDocProgress courseDocProgress) {
        return new UploadNdrDocProgressStore(courseDocProgress);
    }


    @Override
    public Observable <String> query() {
        return network();
    }

    @Override
    public Observable <String> bind() {
        return network();
    }

    @Override
    public Observable <String> network() {
        // Course id, doc id and progress data are read from the record when network() is called,
        // so later changes to the record are not part of this request.
        return getClientApi()
            .uploadNdrDocProgress(mCourseDocProgress.getCourseId(), mCourseDocProgress.getDocId(), mCourseDocProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String courseDocProgress) {}

    /**
     * Persists the held progress record, not the server reply; the caller decides when to call it
     * relative to the upload.
     */
    public void saveToDisk() {
        mCourseDocProgress.save();
    }

}
