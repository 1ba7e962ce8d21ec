/*
 * Fetches a course VR resource by course id and VR id from the client API. query() and bind() both
 * return network(), so each read is a server request. Each emitted item goes to saveToDisk, which
 * stores nothing.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVR;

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

    /**
     * Nothing here reads a local copy, so subscribers see only what the API emits, including its
     * errors.
     */
    @Override
    public Observable<CourseVR> network() {
        // The doOnNext hook runs before downstream subscribers receive the item. With the empty
        // saveToDisk it has no effect.
        return getClientApi().getCourseNdrVR(mCourseId, mCourseId, mVRId).doOnNext(new Action1<CourseVR>() {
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
