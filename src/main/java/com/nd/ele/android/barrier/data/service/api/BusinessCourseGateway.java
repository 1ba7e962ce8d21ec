package com.nd.ele.android.barrier.data.service.api;

import com.nd.ele.android.barrier.data.model.BusinessCourseLevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * Business-course gateway (endpoint from BarrierDataConfig.getBusinessCourseGatewayUrl()).
 */
public interface BusinessCourseGateway {

    /**
     * 获取指定课程的关卡列表
     */
    @GET("/v1/business_courses/{course_id}/level_games")
    Observable<PagerContainer<BusinessCourseLevelGame>> getLevelGameList(@Path("course_id") String courseId,
                                                                         @Query("page") int page,
                                                                         @Query("size") int size,
                                                                         @Query("sort") String sort,
                                                                         @Query("result") String result);
}
