/*
 * Sends a video's progress record through the client API's uploadVideoProgress call. Its shape
 * matches the NDR video store, but it uses a different endpoint. query and bind both return the
 * network observable. The wrapped record is saved only by the no-argument saveToDisk.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress;

import rx.Observable;

public class UploadVideoProgressStore extends BaseCourseStore<String> {

    private CourseVideoProgress mCourseVideoProgress;


    private UploadVideoProgressStore(CourseVideoProgress courseVideoProgress) {
        mCourseVideoProgress = courseVideoProgress;
    }

    public static UploadVideoProgressStore get(CourseVideoProgress courseVideoProgress) {
        return new UploadVideoProgressStore(courseVideoProgress);
    }


    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> network() {
        // The course id fills both leading arguments, followed by the video id and the progress
        // data.
        return getClientApi().uploadVideoProgress(
                mCourseVideoProgress.getCourseId(),
                mCourseVideoProgress.getCourseId(),
                mCourseVideoProgress.getVideoId(),
                mCourseVideoProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String o) {
    }

    public void saveToDisk() {
        mCourseVideoProgress.save();
    }
}
