/*
 * Fetches a course video entry for one video id from the client API, forwarding a flag that asks
 * for progress. query(), bind() and network() all give the same server observable. The saveToDisk
 * hook that runs on each item is empty, so no local cache exists.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVideo;

import rx.Observable;
import rx.functions.Action1;

/**
 * NDR视屏临时路径
 */
public class CourseNdrVideoStore extends BaseCourseStore<CourseVideo> {

    private String mCourseId;
    private String mVideoId;
    /**
     * Passed straight to getCourseNdrVideo; this class never reads it itself.
     */
    private boolean mNeedProgress;

    private CourseNdrVideoStore(String courseId, String videoId, boolean needProgress) {
        this.mCourseId = courseId;
        this.mVideoId = videoId;
        this.mNeedProgress = needProgress;
    }

    public static CourseNdrVideoStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseNdrVideoStore(courseId, videoId, needProgress);
    }

    @Override
    public Observable<CourseVideo> query() {
        return network();
    }

    @Override
    public Observable<CourseVideo> bind() {
        return network();
    }

    @Override
    public Observable<CourseVideo> network() {
        // A new store is built per video through get(), so the ids and flag are fixed for the life
        // of this observable.
        return getClientApi().getCourseNdrVideo(mCourseId, mCourseId, mVideoId, mNeedProgress).doOnNext(new Action1<CourseVideo>() {
            @Override
            public void call(CourseVideo courseVideo) {
                saveToDisk(courseVideo);
            }
        });
    }

    @Override
    public void saveToDisk(CourseVideo courseVideo) {

    }
}
