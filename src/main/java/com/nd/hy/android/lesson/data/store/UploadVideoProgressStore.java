/*
 * Uploads video progress taken from a CourseVideoProgress record through the client API's
 * uploadVideoProgress call. query(), bind() and network() all build the same request, and the
 * String reply is not stored; the no-argument saveToDisk() persists the progress record itself.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideoProgress;

import rx.Observable;

/**
 * @ClassName UploadVideoProgressStore
 * @Description 视频心跳包
 */

public class UploadVideoProgressStore extends BaseCourseStore <String> {
    private CourseVideoProgress mCourseVideoProgress;


    private UploadVideoProgressStore(CourseVideoProgress courseVideoProgress) {
        this.mCourseVideoProgress = courseVideoProgress;
    }

    public static UploadVideoProgressStore get(CourseVideoProgress courseVideoProgress) {
        return new UploadVideoProgressStore(courseVideoProgress);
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
        // Course id, video id and progress data are read when network() is called, so later edits
        // to the record are not sent by this request.
        return getClientApi()
            .uploadVideoProgress(mCourseVideoProgress.getCourseId(), mCourseVideoProgress.getVideoId(), mCourseVideoProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String vo) {

    }

    /**
     * Saves the local progress record, not the server reply; the caller decides when.
     */
    public void saveToDisk() {
        mCourseVideoProgress.save();
    }
}
