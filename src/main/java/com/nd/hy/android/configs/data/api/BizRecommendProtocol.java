package com.nd.hy.android.configs.data.api;

import com.nd.hy.android.configs.data.model.KVInfoVo;
import com.nd.hy.android.configs.data.model.UserExtraInfoVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 推荐服务接口：键值配置、用户扩展信息
 */
public interface BizRecommendProtocol {

    @GET("/v1/kvs/{key}")
    Observable<KVInfoVo> getRecommendKvs(@Path("key") String key, @Query("conduit_type") int conduitType);

    @GET("/v1/users/{user_id}/extinfos")
    Observable<UserExtraInfoVo> getUserExtinFos(@Path("user_id") long userId, @Query("param_key") String paramKey);
}
