/*
 * Requests a course document entry for one video from the client API, passing the progress flag
 * through. query() and bind() both return network(), so every read goes to the server. saveToDisk
 * is empty, so nothing is stored locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDoc;

import rx.Observable;
import rx.functions.Action1;

/**
 * NDR文档临时访问地址
 */
public class CourseNdrDocStore extends BaseCourseStore<CourseDoc> {

    private String mCourseId;
    private String mVideoId;
    /**
     * Sent as-is to getCourseNdrDoc, which decides whether the response includes progress.
     */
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
        // The doOnNext hook calls saveToDisk for each emitted document; since saveToDisk does
        // nothing, the stream passes through unchanged.
        return getClientApi().getCourseNdrDoc(mCourseId, mCourseId, mVideoId, mNeedProgress).doOnNext(new Action1<CourseDoc>() {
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
