/*
 * Uploads a VR item's progress record through the client API. The CourseVRProgress is fixed at
 * creation. bind and query return the network observable, and no method here saves the record
 * locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVRProgress;

import rx.Observable;

public class UploadVrProgressStore extends BaseCourseStore<String> {

    private CourseVRProgress mCourseVRProgress;

    public UploadVrProgressStore(CourseVRProgress mCourseVRProgress) {
        this.mCourseVRProgress = mCourseVRProgress;
    }

    public static UploadVrProgressStore get(CourseVRProgress mCourseVRProgress) {
        return new UploadVrProgressStore(mCourseVRProgress);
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
        // The course id fills both leading arguments, followed by the VR id and the progress data.
        return getClientApi().uploadVrProgress(mCourseVRProgress.getCourseId(), mCourseVRProgress.getCourseId(), mCourseVRProgress.getVrId(), mCourseVRProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String s) {

    }
}
