package com.nd.hy.android.lesson.data.client;

import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamVo;
import com.nd.hy.android.lesson.data.model.BusinessCoursePk;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * <p>
 *   业务课程服务接口 (base url: CoursePlatform.getServiceUrl())
 * </p>
 */
public interface ServiceApi {

    @GET("/v1/business_courses/{business_course_id}/exams")
    Observable<List<BusinessCourseExamVo>> getBusinessCourseExams(@Path("business_course_id") String businessCourseId);

    @GET("/v1/users/{user_id}/business_courses/{business_course_id}/last_study_resource")
    Observable<UserResourceRecordVo> getLastStudyResource(@Path("user_id") String userId,
                                                          @Path("business_course_id") String businessCourseId);

    @POST("/v1/business_courses/{business_course_id}/users")
    Observable<List<BatchResultVoBusinessCourseUserVo>> addCourseUser(@Path("business_course_id") String businessCourseId,
                                                                      @Body List<String> userCourses);

    @GET("/v1/business_courses/{business_course_id}/pks")
    Observable<List<BusinessCoursePk>> getPks(@Path("business_course_id") String businessCourseId);

    @GET("/v1/business_courses/{business_course_ids}/plugin_configs")
    Observable<BusinessCoursePluginConfig> getPluginConfigs(@Path("business_course_ids") String businessCourseIds,
                                                            @Query("plugin_config_level") int pluginConfigLevel);

    @POST("/v1/business_courses/{business_course_id}/users/{user_id}/actions/quit")
    Observable<Void> quitLearning(@Path("business_course_id") String courseId, @Path("user_id") long params);
}
