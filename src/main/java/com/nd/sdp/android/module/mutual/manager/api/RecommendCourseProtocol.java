package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.UserGuidance;

import retrofit.http.Body;
import retrofit.http.POST;
import rx.Observable;

/**
 * 课程推荐接口
 */
public interface RecommendCourseProtocol {

    /**
     * 保存用户的兴趣引导（选过的兴趣、是否还需引导）
     */
    @POST("/v1/user_guidances")
    Observable<UserGuidance> createUserGuidance(@Body UserGuidance userGuidance);
}
