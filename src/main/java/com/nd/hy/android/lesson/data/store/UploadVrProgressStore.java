/*
 * Uploads VR progress taken from a CourseVRProgress record through the client API. bind(), query()
 * and network() all build the same request, and the String reply is not stored because saveToDisk
 * is empty.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVRProgress;

import rx.Observable;

/**
 * @ClassName UploadVrProgressStore
 * @Description VR心跳上传
 */

public class UploadVrProgressStore extends BaseCourseStore <String> {


    private CourseVRProgress mCourseVRProgress;


    /**
     * Public as well as reachable through get(); the record is kept by reference.
     */
    public UploadVrProgressStore(CourseVRProgress vrProgress) {
        this.mCourseVRProgress = vrProgress;
    }

    public static UploadVrProgressStore get( CourseVRProgress vrProgress) {
        return new UploadVrProgressStore( vrProgress);
    }

    @Override
    public Observable <String> bind() {
        return network();
    }

    @Override
    public Observable <String> query() {
        return network();
    }

    @Override
    public Observable <String> network() {
        // Course id, VR id and progress data are read when network() is called, so later edits to
        // the record are not sent by this request.
        return getClientApi().uploadVrProgress(mCourseVRProgress.getCourseId(), mCourseVRProgress.getVrId(),
            mCourseVRProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String vo) {

    }
}
