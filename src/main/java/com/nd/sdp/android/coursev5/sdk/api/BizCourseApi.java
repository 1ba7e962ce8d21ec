package com.nd.sdp.android.coursev5.sdk.api;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 课程相关接口
 */

public interface BizCourseApi {

    /**
     * 课程自动报名接口
     *
     * @param businessCourseId 课程ID
     * @param user_id          用户ID
     */
    @GET("/v1/business_courses/{business_course_id}/users/{user_id}")
    Observable<String> autoEnroll(@Path("business_course_id") String businessCourseId,
                                  @Path("user_id") String user_id,
                                  @Query("auto_access") boolean autoAccess);

    /**
     * 退出学习接口
     *
     * @param businessCourseId 课程ID
     * @param user_id          用户ID
     */
    @DELETE("/v1/business_courses/{business_course_id}/users/{user_id}/quit")
    Observable<String> quit(@Path("business_course_id") String businessCourseId,
                            @Path("user_id") String user_id);
}
