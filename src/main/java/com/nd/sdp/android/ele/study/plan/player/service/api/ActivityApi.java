package com.nd.sdp.android.ele.study.plan.player.service.api;

import com.nd.sdp.android.ele.study.plan.player.model.CsSessionVo;
import com.nd.sdp.android.ele.study.plan.player.model.CustomActivityProgressBody;
import com.nd.sdp.android.ele.study.plan.player.model.ResPlayVo;
import com.nd.sdp.android.ele.study.plan.player.model.SessionVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * 资源播放活动服务 (resplay_host)
 */
public interface ActivityApi {

    /**
     * 活动对应的资源 (类型、资源 id、名称、时长)
     */
    @GET("/v1/resplays/{activity_id}")
    Observable<ResPlayVo> getResId(@Path("activity_id") String activityId);

    /**
     * 当前用户在活动中的会话
     */
    @GET("/v1/resplays/{activity_id}/session")
    Observable<SessionVo> getSession(@Path("activity_id") String activityId);

    /**
     * 内容服务(CS)的上传会话: 自定义活动上传附件用
     */
    @GET("/v1/cs/session")
    Observable<CsSessionVo> getCsSession();

    /**
     * 提交自定义活动(反馈内容与附件)
     */
    @POST("/v1/sessions/{session_id}/custom")
    Observable<String> uploadCustomActivity(@Path("session_id") String sessionId, @Body CustomActivityProgressBody body);
}
