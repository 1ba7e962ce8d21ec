/*
 * Pages through the exams of one course with ClientApi. The paged network(page, size) is the entry
 * point that makes a request. The no-argument network asks for page 0 with size 10, and bind and
 * query return null.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;

import rx.Observable;

public class CourseExamStore extends BaseCourseStore<CourseExam> {
    private String mCourseId;
    private String mUserId;

    private CourseExamStore(String courseId, String userId) {
        this.mCourseId = courseId;
        this.mUserId = userId;
    }

    public static CourseExamStore get(String courseId, String userId) {
        return new CourseExamStore(courseId, userId);
    }

    /**
     * page and size go straight to the API with no range check.
     */
    public Observable<CourseExam> network(int page, int size) {
        ClientApi clientApi = getClientApi();
        return clientApi.getCourseExam(mCourseId, mCourseId, page, size);
    }

    @Override
    @Deprecated
    public Observable<CourseExam> network() {
        return network(0, 10);
    }

    @Override
    @Deprecated
    public Observable<CourseExam> bind() {
        return null;
    }

    @Override
    public Observable<CourseExam> query() {
        return null;
    }

    @Override
    public void saveToDisk(CourseExam exam) {
    }
}
