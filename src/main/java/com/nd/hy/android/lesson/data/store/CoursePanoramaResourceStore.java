/*
 * Fetches a panorama resource for a course from the client API by course id and panorama id.
 * bind() and query() simply return network(), so every read is a server request and nothing is
 * served from a local table. Each emitted PanoramaResource goes to saveToDisk, whose body is
 * empty, so results are not persisted.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.PanoramaResource;

import rx.Observable;
import rx.functions.Action1;

public class CoursePanoramaResourceStore extends BaseCourseStore<PanoramaResource> {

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
        return getClientApi().getPanoramaResource(mCourseId, mPanoramaId).doOnNext(new Action1<PanoramaResource>() {
            @Override
            public void call(PanoramaResource panoramaResource) {
                saveToDisk(panoramaResource);
            }
        });
    }

    @Override
    public void saveToDisk(PanoramaResource panoramaResource) {

    }
}
