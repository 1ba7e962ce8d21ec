package com.nd.sdp.android.module.mutual.manager.api;

import com.nd.sdp.android.module.mutual.model.UserGuidance;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * 推荐网关接口
 */
public interface AuxoRecoGatewayProtocol {

    /**
     * 用户的兴趣引导：是否需要引导及已选的兴趣
     */
    @GET("/v1/users/{user_id}/user_guidances")
    Observable<UserGuidance> getUserGuidance(@Path("user_id") long userId);
}
