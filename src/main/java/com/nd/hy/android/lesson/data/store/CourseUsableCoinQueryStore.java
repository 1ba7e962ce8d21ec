/*
 * Asks the client API whether the given course chapter can be paid for with coins. bind() and
 * query() delegate to network(), so each subscription repeats the remote call with the course and
 * chapter ids. saveToDisk keeps nothing locally.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UsableCoinCertificateStatus;

import rx.Observable;

/**
 * @desc 课程课时是否可用学币查询
 */
public class CourseUsableCoinQueryStore extends BaseCourseStore<UsableCoinCertificateStatus> {

    private String courseId;
    private String chapterId;


    /**
     * Private constructor: instances come only from get(), one per id pair.
     */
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
    public void saveToDisk(UsableCoinCertificateStatus items) {

    }

    @Override
    public Observable<UsableCoinCertificateStatus> network() {
        return getClientApi().hasUsableCoin(courseId, chapterId);
    }
}
