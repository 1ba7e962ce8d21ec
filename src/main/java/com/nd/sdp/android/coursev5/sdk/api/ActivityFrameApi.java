package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.ActivitySessionDto;
import com.nd.sdp.android.coursev5.data.model.DocConfig;
import com.nd.sdp.android.coursev5.data.model.DocumentInfo;
import com.nd.sdp.android.coursev5.data.model.VideoConfig;
import com.nd.sdp.android.coursev5.data.model.VideoInfo;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * activity_frame 视频、文档章节接口
 */

public interface ActivityFrameApi {
    /**
     * 视频章节-创建 session
     *
     * @param id      activity_instance 的 id
     * @param user_id 用户 id
     * @return 创建的 session 对象
     */
    @POST("/v1/video_activity/{id}/users/{user_id}/sessions")
    Observable<ActivitySessionDto> createVideoSession(@Path("id") String id,
                                                      @Path("user_id") String user_id);


    /**
     * 视频章节-加载视频信息
     *
     * @param id activity_instance 的 id
     * @return 视频信息
     */
    @GET("/v1/video_activity/{id}")
    Observable<VideoInfo> getVideoActivity(@Path("id") String id);

    /**
     * 视频章节-加载视频信息
     *
     * @param id          activity_instance 的 id
     * @param formatCode  模版标示
     * @param versionCode 业务模版版本
     * @return 视频信息
     */
    @GET("/v1/video_activity/{id}")
    Observable<VideoInfo> getVideoActivity(@Path("id") String id,
                                           @Query("format_code") String formatCode,
                                           @Query("config_code") String versionCode);


    /**
     * 文档章节-创建 session
     *
     * @param id      activity_instance 的 id
     * @param user_id 用户 id
     * @return 创建的 session 对象
     */
    @POST("/v1/document_activity/{id}/users/{user_id}/sessions")
    Observable<ActivitySessionDto> createDocSession(@Path("id") String id,
                                                    @Path("user_id") String user_id);

    /**
     * 文档章节-加载文档信息
     *
     * @param id activity_instance 的 id
     * @return 文档信息
     */
    @GET("/v1/document_activity/{id}")
    Observable<DocumentInfo> getDocActivity(@Path("id") String id);

    /**
     * 文档章节-加载文档信息
     *
     * @param id          activity_instance 的 id
     * @param formatCode  业务模版id
     * @param versionCode 业务模版版本
     * @return 文档信息
     */
    @GET("/v1/document_activity/{id}")
    Observable<DocumentInfo> getDocActivity(@Path("id") String id,
                                            @Query("format_code") String formatCode,
                                            @Query("config_code") String versionCode);


    /**
     * 获取视频章节配置
     */
    @GET("/admin/v1/video_activity/config")
    Observable<VideoConfig> getVideoConfig();

    /**
     * 获取文档章节配置
     */
    @GET("/admin/v1/document_activity/config")
    Observable<DocConfig> getDocConfig();
}
