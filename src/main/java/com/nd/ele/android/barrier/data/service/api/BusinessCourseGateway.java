package com.nd.ele.android.barrier.data.service.api;

import com.nd.ele.android.barrier.data.model.BusinessCourseLevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * Business-course gateway (endpoint from BarrierDataConfig.getBusinessCourseGatewayUrl()).
 */
public interface BusinessCourseGateway {

    /**
     * 获取指定课程的关卡列表
     */
    @GET("/v1/level_games")
    Observable<PagerContainer<BusinessCourseLevelGame>> getLevelGameList(@Query(value = "$filter", encodeValue = false) String filter,
                                                                         @Query("$offset") int offset,
                                                                         @Query("$limit") int limit,
                                                                         @Query("$order") String order,
                                                                         @Query("$result") String result);
}
