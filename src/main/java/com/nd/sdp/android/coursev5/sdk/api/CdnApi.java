/*
 * Retrofit interface for static JSON files on a CDN, each call returning an RxJava Observable. It
 * covers an activity set's catalog, mobile course info per language, redirect rules per set type
 * and app id, assist tools per client type, and class-hour data: id-to-instance mappings, activity
 * info, config, resources and lecturers. Every method takes a v query parameter next to its path
 * parameters. For getCatalog, ActivityFrameService passes TimeUtil.getTimeStamp() as that value.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.AssistToolVo;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo;
import com.nd.sdp.android.coursev5.data.model.ClassHourConfig;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.InstanceMappingVo;
import com.nd.sdp.android.coursev5.data.model.LectureVo;
import com.nd.sdp.android.coursev5.data.model.RedirectList;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 静态cdn接口
 */
public interface CdnApi {

    /**
     * 静态目录
     */
    @GET("/v2/activity_sets/{activity_set_id}/fulls.json")
    Observable<CourseCatalogV2> getCatalog(@Path("activity_set_id") String activitySetId,
                                           @Query("v") String version
    );

    /**
     * 大图升级提示静态化
     */
    @GET("/v2/business_courses/{course_id}/course_relative_infos_mobile/{lang}.json")
    Observable<String> getCourseInfo(@Path("course_id") String courseId,
                                     @Path("lang") String lang,
                                     @Query("v") String version
    );

    /**
     * 一客一策静态跳转策略
     */
    @GET("/v5/activity_sets/{activity_set_type}/learn_redirect_rules/{sdp_app_id}.json")
    Observable<Map<String, RedirectList>> redirect(@Path("activity_set_type") String activitySetType,
                                                   @Path("sdp_app_id") String sdpAppId,
                                                   @Query("v") String version
    );

    /**
     * 获取小工具列表
     */
    @GET("/v2/activity_sets/{activity_set_id}/activities/{activity_id}/assist_tools/{client_type}.json")
    Observable<List<AssistToolVo>> getAssistTool(@Path("activity_set_id") String activitySetId,
                                                 @Path("activity_id") String activityId,
                                                 @Path("client_type") String clientType,
                                                 @Query("v") String version
    );

    /*---------------------课节 start----------------------*/

    /**
     * 课节相关
     */
    @GET("/v1/instance_mappings/default/{activity_id}/activity.json")
    Observable<InstanceMappingVo> id2instance(@Path("activity_id") String activityId, @Query("v") String version);

    /**
     * Maps an activity set id to its instance mapping; it is the set-level counterpart of
     * id2instance above.
     */
    @GET("/v1/instance_mappings/default/{activity_set_id}/activity_set.json")
    Observable<InstanceMappingVo> setId2instance(@Path("activity_set_id") String activitySetId, @Query("v") String version);

    /**
     * Keyed by activity instance id rather than activity id, as are getResources and getLectures
     * below.
     */
    @GET("/v1/x_class_hour_activity/{id}.json")
    Observable<ClassHourActivityVo> getActivityInfo(@Path("id") String activityInstanceId, @Query("v") String version);

    /**
     * The config path is keyed by app id, business type and org id instead of by activity, so one
     * file serves that whole combination.
     */
    @GET("/v1/x_class_hour_activity/config/{sdp_app_id}/{sdp_biz_type}/{sdp_org_id}.json")
    Observable<ClassHourConfig> getActivityConfig(@Path("sdp_app_id") String sdpAppId, @Path("sdp_biz_type") String sdpBizType, @Path("sdp_org_id") String sdpOrgId, @Query("v") String version);

    @GET("/v1/x_class_hour_activity/{id}/resources.json")
    Observable<List<ClassHourResource>> getResources(@Path("id") String activityInstanceId, @Query("v") String version);

    @GET("/v1/x_class_hour_activity/{id}/lecturers.json")
    Observable<List<LectureVo>> getLectures(@Path("id") String activityInstanceId, @Query("v") String version);

    /*-- 课节end  ---**/

}
