package com.nd.edu.router.sdk.request;

import com.nd.edu.router.sdk.module.UserLimitQueryVo;
import com.nd.edu.router.sdk.module.UserLimitResultVo;

import retrofit.http.Body;
import retrofit.http.POST;
import rx.Observable;

/**
 * 路由服务接口
 */
public interface ClientApi {

    /**
     * 查询当前用户能否进入入口(是否需要排队)
     */
    @POST("/v1/user_limits/actions/query")
    Observable<UserLimitResultVo> getUserLimitResultVo(@Body UserLimitQueryVo userLimitQueryVo);
}
