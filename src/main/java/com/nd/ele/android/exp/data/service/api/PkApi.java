package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Pk 服务 API (endpoint ExpDataConfig.getPkUrl())
 */
public interface PkApi {

    /**
     * 获取 Pk 列表
     */
    @GET("/v1/pks/search")
    Observable<PagerContainer<PkInfo>> getPks(@Query("$filter") String filter,
                                              @Query("$offset") int offset,
                                              @Query("$limit") int limit,
                                              @Query("$order") String order,
                                              @Query("$result") String result);

    /**
     * 使能 Pk 操作项
     */
    @POST("/v1/pks/action_rules")
    Observable<ActionRules> actionRules(@Body ActionRuleBody body);

    /**
     * 获取 Pk 胜负预测
     */
    @GET("/v1/pks/{pk_id}/prediction")
    Observable<PkPrediction> getPkPrediction(@Path("pk_id") String pkId,
                                             @Query("challenger") long challenger,
                                             @Query("defender") long defender);

    /**
     * 获取 Pk 分享链接
     */
    @GET("/v1/pks/share_link")
    Observable<PkShareLink> getPkShareLink(@Query("channel") String channel);
}
