package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.sdp.android.activityframe.sdk.model.ActivitySessionVo;

import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * 活动资源服务 (ActivityFrameUrl.getActivityResUrl())
 */
public interface ActivityResApi {

    /**
     * 创建一次活动会话
     */
    @POST("/v1/activity_instances/{activity_instance_id}/sessions")
    Observable<ActivitySessionVo> getSessions(@Path("activity_instance_id") String activityInstanceId);
}
