package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.CourseTimer;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * 课程计时服务: the timers (scheduled tips) of a course.
 */
public interface CourseTimerApi {

    String COURSE_ID = "course_id";

    @GET("/v1/courses/{course_id}/timers")
    Observable<List<CourseTimer>> getCourseTimer(@Path(COURSE_ID) String courseId);
}
