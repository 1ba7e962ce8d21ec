package com.nd.sdp.android.ele.study.plan.player.service.api;

import com.nd.sdp.android.ele.study.plan.player.model.ActivityInfo;
import com.nd.sdp.android.ele.study.plan.player.model.ActivityVo;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * 学习活动服务 (activity_host)
 */
public interface LearningActivityApi {

    /**
     * 活动信息 (插件类型 video/document, 目标资源 id)
     */
    @GET("/v1/activities/{activity_id}")
    Observable<ActivityVo> getActivityVo(@Path("activity_id") String activityId);

    /**
     * 用户在活动中的学习信息 (extra_data 中有进度会话 id)
     */
    @GET("/v1/activities/{activity_id}/users/{user_id}")
    Observable<ActivityInfo> getActivityVo(@Path("activity_id") String activityId, @Path("user_id") long userId);
}
