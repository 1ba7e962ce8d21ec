/*
 * Reports progress on an external link (外链) for a course, identified by a course id and a link id,
 * through the client API. bind and query both return the network observable.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/**
 * 外链
 */
public class UploadUrlProgressStore extends BaseCourseStore<String> {

    private String courseId;
    private String urlId;

    public UploadUrlProgressStore(String courseId, String urlId) {
        this.courseId = courseId;
        this.urlId = urlId;
    }

    public static UploadUrlProgressStore get(String courseId, String urlId) {
        return new UploadUrlProgressStore(courseId, urlId);
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> network() {
        // The course id is sent as both of the first two arguments; only ids are sent, with no
        // progress data.
        return getClientApi().uploadUrlProgress(courseId, courseId, urlId);
    }

    @Override
    public void saveToDisk(String s) {

    }
}
