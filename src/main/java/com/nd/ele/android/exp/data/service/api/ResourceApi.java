package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.RefPath;
import com.nd.ele.android.exp.data.model.ResourceParam;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

import rx.Observable;

/**
 * 资源网关 API (endpoint ExpDataConfig.getResourceUrl())
 */
public interface ResourceApi {

    /**
     * 资源的 CDN 路径
     */
    @GET("/v1/resources/ref_path")
    Observable<RefPath> getRefPath();

    /**
     * 批量获取试题（作答用）
     */
    @POST("/v1/questions/actions/batch_get")
    Observable<List<Question>> getQuestionActionList(@Body List<ResourceParam> params);

    /**
     * 批量获取试题题干
     */
    @POST("/v1/questions/stems/actions/batch_get")
    Observable<List<Question>> getQuestionStemList(@Body List<ResourceParam> params);

    /**
     * 批量获取试卷
     */
    @POST("/v1/papers/actions/batch_get")
    Observable<List<Paper>> getPapers(@Body List<ResourceParam> params);
}
