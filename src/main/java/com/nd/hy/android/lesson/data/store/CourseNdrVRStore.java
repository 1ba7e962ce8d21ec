/*
 * Fetches a VR resource for a course from the client API by course id and VR id. query() and
 * bind() return network(), so reading always means a fresh request. Each emitted CourseVR passes
 * through saveToDisk, whose body is empty, so no local copy is kept.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVR;

import rx.Observable;
import rx.functions.Action1;

public class CourseNdrVRStore extends BaseCourseStore<CourseVR> {

    private String mCourseId;

    private String mVRId;

    private CourseNdrVRStore(String courseId, String vrId) {
        this.mCourseId = courseId;
        this.mVRId = vrId;
    }

    public static CourseNdrVRStore get(String courseId, String vrId) {
        return new CourseNdrVRStore(courseId, vrId);
    }

    @Override
    public Observable<CourseVR> query() {
        return network();
    }

    @Override
    public Observable<CourseVR> bind() {
        return network();
    }

    @Override
    public Observable<CourseVR> network() {
        return getClientApi().getCourseNdrVR(mCourseId, mVRId).doOnNext(new Action1<CourseVR>() {
            @Override
            public void call(CourseVR courseVR) {
                saveToDisk(courseVR);
            }
        });
    }

    @Override
    public void saveToDisk(CourseVR courseVR) {

    }
}
