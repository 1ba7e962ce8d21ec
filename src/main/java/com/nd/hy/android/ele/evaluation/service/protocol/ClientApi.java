package com.nd.hy.android.ele.evaluation.service.protocol;

import com.nd.hy.android.ele.evaluation.model.CreateEvaulationContent;
import com.nd.hy.android.ele.evaluation.model.EvaluationResult;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import rx.Observable;

/**
 * 评价服务接口（eevaluation_host）
 */
public interface ClientApi {

    /**
     * 评价列表，附平均星级、总数与当前用户是否已评价
     */
    @GET("/v1/appraises")
    Observable<EvaluationResult> getEvaluations(@Query("target_id") String targetId,
                                                @Query("page") int pageIndex,
                                                @Query("size") int pageSize,
                                                @Query("custom_id") String customId,
                                                @Query("custom_type") String customType);

    /**
     * 发表评价
     */
    @POST("/v1/appraises")
    Observable<CreateEvaulationContent> createEvaluation(@Body CreateEvaulationContent createEvaluation);
}
