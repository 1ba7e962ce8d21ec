package com.nd.hy.android.platform.course.core.service.api;

import com.nd.hy.android.elearning.course.data.model.BatchEnrollRst;
import com.nd.hy.android.elearning.course.data.model.EnrollVo;
import com.nd.hy.android.elearning.course.data.model.SessionVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 课程业务(auxo)服务: joining (the users of an EnrollVo) and quitting a course, and the study session a
 * resource's progress is uploaded under.
 */
public interface AuxoCourseApi {

    String COURSE_ID = "course_id";
    String USER_ID = "user_id";
    String RESOURCE_ID = "resource_id";
    String X_SDP_KONG_ROUTE = "x-sdp-kong-route";

    // 加入学习(批量)
    @POST("/v1/courses/{course_id}/users/actions/batch_enroll")
    Observable<List<BatchEnrollRst>> beCadet(@Header(X_SDP_KONG_ROUTE) String route, @Path(COURSE_ID) String courseId, @Body EnrollVo enrollVo);

    // 退出学习
    @DELETE("/v1/courses/{course_id}/users/{user_id}")
    Observable<Void> quitLearning(@Header(X_SDP_KONG_ROUTE) String route, @Path(COURSE_ID) String courseId, @Path(USER_ID) long userId);

    // 获取资源学习会话
    @GET("/v1/users/{user_id}/courses/{course_id}/resources/{resource_id}/session")
    Observable<SessionVo> getSession(@Path(USER_ID) String userId, @Header(X_SDP_KONG_ROUTE) String route,
                                     @Path(COURSE_ID) String courseId, @Path(RESOURCE_ID) String resourceId,
                                     @Query("resource_type") int resourceType);
}
