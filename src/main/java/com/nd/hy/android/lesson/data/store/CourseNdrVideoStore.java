/*
 * Fetches a course video resource from the client API by course id and video id, forwarding the
 * boolean given to get() unchanged as the third request argument. query() and bind() both delegate
 * to network(), so every subscription triggers a request. network() passes each result to
 * saveToDisk, which has an empty body and stores nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideo;

import rx.Observable;
import rx.functions.Action1;

public class CourseNdrVideoStore extends BaseCourseStore<CourseVideo> {

    private String mCourseId;

    private String mVideoId;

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
        return getClientApi().getCourseNdrVideo(mCourseId, mVideoId, mNeedProgress).doOnNext(new Action1<CourseVideo>() {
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
