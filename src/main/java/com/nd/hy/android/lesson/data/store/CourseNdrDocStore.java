/*
 * Fetches a course document resource from the client API by course id and video id, passing the
 * boolean given to get() through unchanged as the third request argument. query() and bind() both
 * delegate to network(), so every read goes to the server. network() hands each result to
 * saveToDisk, whose body is empty, so nothing is stored locally.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDoc;

import rx.Observable;
import rx.functions.Action1;

public class CourseNdrDocStore extends BaseCourseStore<CourseDoc> {

    private String mCourseId;

    private String mVideoId;

    private boolean mNeedProgress;

    private CourseNdrDocStore(String courseId, String videoId, boolean needProgress) {
        this.mCourseId = courseId;
        this.mVideoId = videoId;
        this.mNeedProgress = needProgress;
    }

    public static CourseNdrDocStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseNdrDocStore(courseId, videoId, needProgress);
    }

    @Override
    public Observable<CourseDoc> query() {
        return network();
    }

    @Override
    public Observable<CourseDoc> bind() {
        return network();
    }

    @Override
    public Observable<CourseDoc> network() {
        return getClientApi().getCourseNdrDoc(mCourseId, mVideoId, mNeedProgress).doOnNext(new Action1<CourseDoc>() {
            @Override
            public void call(CourseDoc courseDoc) {
                saveToDisk(courseDoc);
            }
        });
    }

    @Override
    public void saveToDisk(CourseDoc courseDoc) {

    }
}
