/*
 * Fetches a remote URL resource for a course by course id and url id. All three read methods issue
 * the same client API request, and saveToDisk does nothing, so each subscription goes to the
 * server and no local copy is kept.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseUrl;

import rx.Observable;

/**
 * 远程Url获取store
 */
public class CourseNdrUrlStore extends BaseCourseStore<CourseUrl> {

    private String courseId;

    private String urlId;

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
        return getClientApi().getCourseNdrUrl(courseId, urlId);
    }

    @Override
    public void saveToDisk(CourseUrl courseUrl) {

    }
}
