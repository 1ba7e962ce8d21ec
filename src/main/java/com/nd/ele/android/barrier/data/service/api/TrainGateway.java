package com.nd.ele.android.barrier.data.service.api;

import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.data.model.TrainLevelGame;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * Train gateway (endpoint from BarrierDataConfig.getTrainGatewayUrl()).
 */
public interface TrainGateway {

    /**
     * 获取指定培训的关卡列表
     */
    @GET("/v1/level_games")
    Observable<PagerContainer<TrainLevelGame>> getLevelGameList(@Query(value = "$filter", encodeValue = false) String filter,
                                                                @Query("$offset") int offset,
                                                                @Query("$limit") int limit,
                                                                @Query("$order") String order,
                                                                @Query("$result") String result);
}
