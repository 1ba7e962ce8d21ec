/*
 * Uploads a document's reading progress held in a CourseDocProgress model, using its course id,
 * doc id and progress data. query(), bind() and network() all start that same upload; the
 * no-argument saveToDisk() persists the model itself, while the String overload keeps nothing.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;

import rx.Observable;

/**
 * Desc : 上传文档阅读进度
 */
public class UploadDocProgressStore extends BaseCourseStore<String> {

    private CourseDocProgress mCourseDocProgress;

    private UploadDocProgressStore(CourseDocProgress courseDocProgress) {

        mCourseDocProgress = courseDocProgress;
    }

    public static UploadDocProgressStore get(CourseDocProgress courseDocProgress) {
        return new UploadDocProgressStore(courseDocProgress);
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
        return getClientApi().uploadDocProgress(mCourseDocProgress.getCourseId(),
                mCourseDocProgress.getCourseId(), mCourseDocProgress.getDocId(),
                mCourseDocProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String s) {
    }

    public void saveToDisk() {
        // Persists the model held since construction, separately from any upload result.
        mCourseDocProgress.save();
    }
}
