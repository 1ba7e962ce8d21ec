/*
 * Loads playback data for one course video from the client API. The needProgress flag is passed
 * unchanged as the third argument of getCourseVideo. bind() and query() delegate to network(),
 * whose doOnNext hands each emitted video to saveToDisk before the subscriber gets it. saveToDisk
 * stores nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideo;

import rx.Observable;
import rx.functions.Action1;

public class CourseVideoStore extends BaseCourseStore<CourseVideo> {

    private String mCourseId;
    private String mVideoId;
    /**
     * Fixed per instance, so a caller that needs the other value must build a second store through
     * get().
     */
    private boolean mNeedProgress;

    private CourseVideoStore(String courseId, String videoId, boolean needProgress) {
        mCourseId = courseId;
        mVideoId = videoId;
        mNeedProgress = needProgress;
    }

    public static CourseVideoStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseVideoStore(courseId, videoId, needProgress);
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
        return getClientApi().getCourseVideo(mCourseId, mVideoId, mNeedProgress)
                .doOnNext(new Action1<CourseVideo>() {
                    @Override
                    public void call(CourseVideo courseVideo) {
                        saveToDisk(courseVideo);
                    }
                });
    }

    @Override
    public void saveToDisk(CourseVideo items) {
    }

}
