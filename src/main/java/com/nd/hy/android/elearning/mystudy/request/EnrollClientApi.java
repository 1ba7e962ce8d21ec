package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserEnroll;
import com.nd.hy.android.elearning.mystudy.module.UserEnrollQueryParam;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * 报名服务接口
 */
public interface EnrollClientApi {

    /**
     * 我的报名列表
     */
    @POST("/v1/user_enrolls/search")
    Observable<PagerResultUserEnroll> getUserEnrollList(@Body UserEnrollQueryParam pagerQueryObject);
}
