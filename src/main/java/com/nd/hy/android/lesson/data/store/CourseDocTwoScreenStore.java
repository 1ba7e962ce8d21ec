/*
 * Fetches the two-screen document data for one course resource directly from the client API. bind
 * and query both delegate to network, so every subscription makes a request. The doOnNext hook
 * calls saveToDisk on each item, but saveToDisk keeps nothing, so no local copy exists.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseDocTwoScreen;

import rx.Observable;
import rx.functions.Action1;

/**
 * 课件二分屏Store
 * 
 */
public class CourseDocTwoScreenStore extends BaseCourseStore<CourseDocTwoScreen> {

    private String mCourseId;
    private String mResourceId;

    private CourseDocTwoScreenStore(String courseId, String resourceId) {
        mCourseId = courseId;
        mResourceId = resourceId;
    }

    /**
     * Builds a new store for the given course and resource ids on every call.
     */
    public static CourseDocTwoScreenStore get(String courseId, String resourceId) {
        return new CourseDocTwoScreenStore(courseId, resourceId);
    }

    @Override
    public Observable<CourseDocTwoScreen> bind() {
        // Behaves exactly like network(): no cached value is emitted first.
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> query() {
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> network() {
        // The course and resource ids go to the API as they were given to get.
        return getClientApi().getCourseDocTwoScreen(mCourseId, mResourceId)
                .doOnNext(new Action1<CourseDocTwoScreen>() {
                    @Override
                    public void call(CourseDocTwoScreen courseDocTwoScreen) {
                        saveToDisk(courseDocTwoScreen);
                    }
                });
    }

    @Override
    public void saveToDisk(CourseDocTwoScreen courseDocTwoScreen) {

    }
}
