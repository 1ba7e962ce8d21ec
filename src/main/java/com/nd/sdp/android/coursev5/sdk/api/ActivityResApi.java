package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.sdk.model.ActivitySessionVo;
import com.nd.sdp.android.coursev5.sdk.model.ResVo;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * activity 资源地址接口
 */
public interface ActivityResApi {
    /**
     * 创建 session
     *
     * @param activityInstanceId 课程ID，也是 activityInstanceId
     */
    @POST("/v1/activity_instances/{activity_instance_id}/sessions")
    Observable<ActivitySessionVo> getSessions(@Path("activity_instance_id") String activityInstanceId);

    /**
     * 获取资源信息
     *
     * @param activityInstanceId 课程ID，也是 activityInstanceId
     */
    @GET("/v1/activity_instances/{activity_instance_id}")
    Observable<ResVo> getResInfo(@Path("activity_instance_id") String activityInstanceId);
}
