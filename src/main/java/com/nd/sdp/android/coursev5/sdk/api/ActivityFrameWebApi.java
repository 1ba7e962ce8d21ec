package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.AllStudyInfosVo;
import com.nd.sdp.android.coursev5.data.model.AssistToolVo;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.RedirectVo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * activity_frame 接口
 */

public interface ActivityFrameWebApi {

    /**
     * 获取跳转地址
     *
     * @param activityType 章节类型。VIDEO 视频, DOCUMENT 文档
     * @param action       操作。LEARN 在线学习，DOWNLOAD下载
     * @param activityId   章节id
     * @param clientType   客户端类型。WEB, WEB_APP, APP, MOBILE_WEB
     */
    @GET("/v5/activity_types/{activity_type}/activity/actions/{action}/{activity_id}/redirect")
    Observable<RedirectVo> getRedirectUrl(@Path("activity_type") String activityType,
                                          @Path("action") String action,
                                          @Path("activity_id") String activityId,
                                          @Query("client_type") String clientType);

    /**
     * 获取学习信息
     */
    @GET("/v2/activity_sets/{activity_set_id}/full_sessions")
    Observable<AllStudyInfosVo> getStudyInfo(@Path("activity_set_id") String activitySetId,
                                             @Query("auto_init_learn") boolean autoInitLearn);

    /**
     * 动态目录
     */
    @GET("/v2/activity_sets/{activity_set_id}/fulls")
    Observable<CourseCatalogV2> getCourseCatalogV2(@Path("activity_set_id") String activityId);

    /**
     * 获取小工具列表
     *
     * @param activity_set_id 课程id
     * @param clientType      客户端类型。WEB, WEB_APP, APP, MOBILE_WEB
     * @param format_code     模版类型
     * @param config_code     模版版本
     * @Param activity_id 章节id
     */
    @GET("/v2/activity_sets/{activity_set_id}/activities/{activity_id}/assist_tools")
    Observable<List<AssistToolVo>> getAssistTool(@Path("activity_set_id") String activity_set_id,
                                                 @Path("activity_id") String activity_id,
                                                 @Query("client_type") String clientType,
                                                 @Query("format_code") String format_code,
                                                 @Query("config_code") String config_code);

    /**
     * 获取小工具列表
     *
     * @param activity_set_id 课程id
     * @param clientType      客户端类型。WEB, WEB_APP, APP, MOBILE_WEB
     * @Param activity_id 章节id
     */
    @GET("/v2/activity_sets/{activity_set_id}/activities/{activity_id}/assist_tools")
    Observable<List<AssistToolVo>> getAssistTool(@Path("activity_set_id") String activity_set_id,
                                                 @Path("activity_id") String activity_id,
                                                 @Query("client_type") String clientType);

}
