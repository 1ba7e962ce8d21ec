/*
 * Fetches the two-screen information for one resource of a course through ClientApi. bind, query
 * and network all return that same request, and each emitted item is passed to saveToDisk, which
 * stores nothing.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;

import rx.Observable;
import rx.functions.Action1;

/**
 * 文档的两屏信息查询 CourseDocTwoScreenStore
 */
public class CourseDocTwoScreenStore extends BaseCourseStore<CourseDocTwoScreen> {

    private String mCourseId;

    private String mResourceId;

    /**
     * Both ids are kept as given; each request sends the course id twice and the resource id once.
     */
    private CourseDocTwoScreenStore(String mCourseId, String mResourceId) {
        this.mCourseId = mCourseId;
        this.mResourceId = mResourceId;
    }

    public static CourseDocTwoScreenStore get(String mCourseId, String mResourceId) {

        return new CourseDocTwoScreenStore(mCourseId, mResourceId);
    }

    @Override
    public Observable<CourseDocTwoScreen> bind() {
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> query() {
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> network() {
        ClientApi clientApi = getClientApi();
        // doOnNext runs saveToDisk on each item before the subscriber receives it; errors from the
        // request pass through unchanged.
        return clientApi.getCourseDocTwoScreen(mCourseId, mCourseId, mResourceId)
                .doOnNext(new Action1<CourseDocTwoScreen>() {
                      @Override
                      public void call(CourseDocTwoScreen courseDocTwoScreen) {
                          saveToDisk(courseDocTwoScreen);
                      }
                  }
                );
    }

    @Override
    public void saveToDisk(CourseDocTwoScreen data) {

    }
}
