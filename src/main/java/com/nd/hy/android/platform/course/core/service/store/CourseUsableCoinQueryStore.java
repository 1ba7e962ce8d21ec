/*
 * Asks the client API whether usable coins exist for a course chapter and passes the status
 * straight through. bind(), query() and network() all return that same live request, and
 * saveToDisk stores nothing, so no result is kept locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;

import rx.Observable;

public class CourseUsableCoinQueryStore extends BaseCourseStore<UsableCoinCertificateStatus> {
    private String courseId;
    private String chapterId;

    private CourseUsableCoinQueryStore(String courseId, String chapterId) {
        this.courseId = courseId;
        this.chapterId = chapterId;
    }

    public static CourseUsableCoinQueryStore get(String courseId, String chapterId) {
        return new CourseUsableCoinQueryStore(courseId, chapterId);
    }

    @Override
    public Observable<UsableCoinCertificateStatus> bind() {
        return network();
    }

    @Override
    public Observable<UsableCoinCertificateStatus> query() {
        return network();
    }

    @Override
    public Observable<UsableCoinCertificateStatus> network() {
        // The course id is passed as both of the first two API arguments.
        return getClientApi().hasUsableCoin(courseId, courseId, chapterId);
    }

    @Override
    public void saveToDisk(UsableCoinCertificateStatus usableCoinCertificateStatus) {
    }
}
