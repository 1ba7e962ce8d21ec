/*
 * Fetches a course URL resource by course id and URL id from the client API on every read. Both
 * query() and bind() return network(), and nothing is cached because saveToDisk has no body.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUrl;

import rx.Observable;

/**
 * 访问课程NDR URL
 */
public class CourseNdrUrlStore extends BaseCourseStore<CourseUrl> {

    private String courseId;
    private String urlId;

    /**
     * Unlike the other stores, the constructor is public, so callers can use it or get().
     */
    public CourseNdrUrlStore(String courseId, String urlId) {
        this.courseId = courseId;
        this.urlId = urlId;
    }

    public static CourseNdrUrlStore get(String courseId, String urlId) {
        return new CourseNdrUrlStore(courseId, urlId);
    }


    @Override
    public Observable<CourseUrl> bind() {
        return network();
    }

    @Override
    public Observable<CourseUrl> query() {
        return network();
    }

    @Override
    public Observable<CourseUrl> network() {
        // The observable from the API is returned directly, with no side effects attached.
        return getClientApi().getCourseNdrUrl(courseId, courseId, urlId);
    }

    @Override
    public void saveToDisk(CourseUrl courseUrl) {
    }
}
