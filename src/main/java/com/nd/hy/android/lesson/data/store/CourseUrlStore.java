/*
 * Fetches the URL record for one course and URL id from the client API. bind(), query() and
 * network() all make the same remote call, and saveToDisk stores nothing, so every subscription
 * goes to the server.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseUrl;

import rx.Observable;

public class CourseUrlStore extends BaseCourseStore<CourseUrl> {
    private String courseId;
    private String urlId;

    /**
     * Public as well as reachable through get(); both build an independent store.
     */
    public CourseUrlStore(String courseId, String urlId) {
        this.courseId = courseId;
        this.urlId = urlId;
    }

    public static CourseUrlStore get(String courseId, String urlId) {
        return new CourseUrlStore(courseId, urlId);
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
        return getClientApi().getCourseUrl(courseId, urlId);
    }

    @Override
    public void saveToDisk(CourseUrl items) {

    }
}
