/*
 * Uploads a document's progress record to the client API and can also save that record locally.
 * The CourseDocProgress is fixed at creation through get. query and bind both return the network
 * observable. The no-argument saveToDisk saves the wrapped record itself, not the server's string
 * reply.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;

import rx.Observable;

public class UploadNdrDocProgressStore extends BaseCourseStore<String> {

    private CourseDocProgress mCourseDocProgress;


    private UploadNdrDocProgressStore(CourseDocProgress courseDocProgress) {
        mCourseDocProgress = courseDocProgress;
    }

    public static UploadNdrDocProgressStore get(CourseDocProgress courseDocProgress) {
        return new UploadNdrDocProgressStore(courseDocProgress);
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
        // The course id fills both of the first two request arguments, followed by the document id
        // and its progress data.
        return getClientApi().uploadNdrDocProgress(
                mCourseDocProgress.getCourseId(),
                mCourseDocProgress.getCourseId(),
                mCourseDocProgress.getDocId(),
                mCourseDocProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String o) {
    }

    public void saveToDisk() {
        mCourseDocProgress.save();
    }
}
