package com.nd.ele.android.barrier.data.service.api;

import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.data.model.TrainLevelGame;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * Train gateway (endpoint from BarrierDataConfig.getTrainGatewayUrl()).
 */
public interface TrainGateway {

    /**
     * 获取指定培训的关卡列表
     */
    @GET("/v1/trains/{train_id}/level_games")
    Observable<PagerContainer<TrainLevelGame>> getLevelGameList(@Path("train_id") String trainId,
                                                                @Query("page") int page,
                                                                @Query("size") int size,
                                                                @Query("sort") String sort,
                                                                @Query("result") String result);
}
