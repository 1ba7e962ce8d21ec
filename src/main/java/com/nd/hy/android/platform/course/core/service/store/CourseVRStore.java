/*
 * Fetches a VR resource for a course from the client API; query(), bind() and network() all return
 * that same live request. Each emitted item is passed to saveToDisk, whose body is empty, so
 * nothing is cached.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVR;

import rx.Observable;
import rx.functions.Action1;

/**
 * Desc : VR资源加载
 */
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
        // Requests the resource identified by mVRId, with the course id in both of the first two
        // API arguments.
        return getClientApi().getCourseVR(mCourseId, mCourseId, mVRId).doOnNext(new Action1<CourseVR>() {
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
