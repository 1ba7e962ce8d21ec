/*
 * Fetches a panorama resource for one course from the client API on each read. query() and bind()
 * delegate to network(), whose doOnNext calls an empty saveToDisk, so items pass through and
 * nothing is cached.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.PanoramaResource;

import rx.Observable;
import rx.functions.Action1;

/**
 * 全景(panorama) 资源相关操作
 *
 */
public class CoursePanoramaResourceStore extends BaseCourseStore<PanoramaResource> {

    /**
     * The course id is passed twice to getPanoramaResource, as its first two arguments, and the
     * panorama id is passed third.
     */
    private String mCourseId;
    private String mPanoramaId;

    private CoursePanoramaResourceStore(String courseId, String panoramaId) {
        this.mCourseId = courseId;
        this.mPanoramaId = panoramaId;
    }

    public static CoursePanoramaResourceStore get(String courseId, String panoramaId) {
        return new CoursePanoramaResourceStore(courseId, panoramaId);
    }

    @Override
    public Observable<PanoramaResource> bind() {
        return network();
    }

    @Override
    public Observable<PanoramaResource> query() {
        return network();
    }

    @Override
    public Observable<PanoramaResource> network() {
        // Any error from the API reaches the subscriber unchanged, because there is no local
        // fallback.
        return getClientApi().getPanoramaResource(mCourseId, mCourseId, mPanoramaId).doOnNext(new Action1<PanoramaResource>() {
            @Override
            public void call(PanoramaResource panoramaResource) {
                saveToDisk(panoramaResource);
            }
        });
    }

    /**
     * Empty, so panorama resources never reach the database.
     */
    @Override
    public void saveToDisk(PanoramaResource panoramaResource) {

    }
}
