/*
 * Fetches a course document for one course and video section straight from the client API. Nothing
 * is stored locally: query and bind both return network(), so each subscription makes a request.
 * saveToDisk is invoked for every item but keeps nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDoc;

import rx.Observable;
import rx.functions.Action1;

/**
 * 课件的Store
 * 
 */
public class CourseDocStore extends BaseCourseStore<CourseDoc> {

    // 课程ID
    private String mCourseId;

    // 视频节ID
    private String mVideoId;

    // 是否需要进度
    private boolean mNeedProgress;

    private CourseDocStore(String courseId, String videoId, boolean needProgress) {
        mCourseId = courseId;
        mVideoId = videoId;
        mNeedProgress = needProgress;
    }

    /**
     * Builds a new store holding the course id, video section id and progress flag.
     */
    public static CourseDocStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseDocStore(courseId, videoId, needProgress);
    }

    @Override
    public Observable<CourseDoc> query() {
        // There is no database read here; a query means a network request.
        return network();
    }

    @Override
    public Observable<CourseDoc> bind() {
        return network();
    }

    @Override
    public Observable<CourseDoc> network() {
        // needProgress is passed to the API unchanged, along with both ids.
        return getClientApi().getCourseDoc(mCourseId, mVideoId, mNeedProgress).doOnNext(new Action1<CourseDoc>() {
            @Override
            public void call(CourseDoc courseDoc) {
                saveToDisk(courseDoc);
            }
        });
    }

    @Override
    public void saveToDisk(CourseDoc courseDoc) {
        // do nothing
    }
}
