/*
 * Uploads NDR video progress taken from a CourseVideoProgress record through the client API.
 * query(), bind() and network() all build the same request, and the String reply is not stored;
 * the no-argument saveToDisk() persists the progress record itself.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideoProgress;

import rx.Observable;

/**
 * @ClassName UploadNdrVideoProgressStore
 * @Description 视频心跳包
 */

public class UploadNdrVideoProgressStore extends BaseCourseStore <String> {
    private CourseVideoProgress mCourseVideoProgress;


    private UploadNdrVideoProgressStore(CourseVideoProgress courseVideoProgress) {
        this.mCourseVideoProgress = courseVideoProgress;
    }

    public static UploadNdrVideoProgressStore get(CourseVideoProgress courseVideoProgress) {
        return new UploadNdrVideoProgressStore(courseVideoProgress);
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
        // Course id, video id and progress data are read when network() is called, so later
        // changes to the record are not sent by this request.
        return getClientApi()
            .uploadNdrVideoProgress(mCourseVideoProgress.getCourseId(), mCourseVideoProgress.getVideoId(), mCourseVideoProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String vo) {

    }

    /**
     * Saves the local progress record rather than any server reply; the caller picks when to call
     * it.
     */
    public void saveToDisk() {
        mCourseVideoProgress.save();
    }
}
