package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * 频道资源 API (endpoint ExpDataConfig.getChannelApiUrl())
 */
public interface ChannelApi {

    /**
     * 查询资源
     */
    @POST("/v1/resources/actions/query")
    Observable<PagerResultEsResourceVo> queryResource(@Body ResourceQuery query);
}
