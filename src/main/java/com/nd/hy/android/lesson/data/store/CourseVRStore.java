/*
 * Loads the VR content of one course from the client API. bind() and query() both delegate to
 * network(). Each item the server emits is passed to saveToDisk through doOnNext before it reaches
 * the subscriber, and saveToDisk has an empty body, so nothing is stored.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVR;

import rx.Observable;
import rx.functions.Action1;

public class CourseVRStore extends BaseCourseStore<CourseVR> {

    private String mCourseId;
    private String mVRId;

    private CourseVRStore(String courseId, String vrId) {
        mCourseId = courseId;
        mVRId = vrId;
    }

    public static CourseVRStore get(String courseId, String vrId) {
        return new CourseVRStore(courseId, vrId);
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
        return getClientApi().getCourseVR(mCourseId, mVRId)
                .doOnNext(new Action1<CourseVR>() {
                    @Override
                    public void call(CourseVR courseVR) {
                        // Runs on whatever thread emits the response, before downstream operators
                        // see the item.
                        saveToDisk(courseVR);
                    }
                });
    }

    @Override
    public void saveToDisk(CourseVR items) {
    }

}
