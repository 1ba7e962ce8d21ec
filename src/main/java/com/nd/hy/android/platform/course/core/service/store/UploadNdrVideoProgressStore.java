/*
 * Uploads a video's progress record to the client API's NDR video endpoint and can save that
 * record locally. The CourseVideoProgress is fixed at creation through get. query and bind reuse
 * network, and saveToDisk() without arguments saves the wrapped record rather than the server
 * reply.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress;

import rx.Observable;

public class UploadNdrVideoProgressStore extends BaseCourseStore<String> {

    private CourseVideoProgress mCourseVideoProgress;


    private UploadNdrVideoProgressStore(CourseVideoProgress courseVideoProgress) {
        mCourseVideoProgress = courseVideoProgress;
    }

    public static UploadNdrVideoProgressStore get(CourseVideoProgress courseVideoProgress) {
        return new UploadNdrVideoProgressStore(courseVideoProgress);
    }


    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> network() {
        // The course id fills both leading arguments, followed by the video id and the progress
        // data.
        return getClientApi().uploadNdrVideoProgress(
                mCourseVideoProgress.getCourseId(),
                mCourseVideoProgress.getCourseId(),
                mCourseVideoProgress.getVideoId(),
                mCourseVideoProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String o) {
    }

    public void saveToDisk() {
        mCourseVideoProgress.save();
    }
}
